/*
 * Holds a request to send a system message: title, content and message type, plus who receives it.
 * The target type alone decides which of the two group ids or two id lists applies. The class sets
 * no defaults and checks nothing, so fields for other target types may stay null.
 */
package com.cyvotra.system.domain.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 发送系统消息参数. recTargetType picks which of the group ids or id lists is read (see
 * SysMessage.TARGETTYPE_*).
 */
public class SysMessageDto implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 标题 */
	private String title;
	/** 内容 */
	private String content;
	/** 消息类型 */
	private Integer mesType;
	/** 接收对象类型 */
	private Integer recTargetType;
	/** 会员等级id */
	private Integer memeberGroupId;
	/** 店铺等级id */
	private Integer storeGroupId;
	/** 会员id集合 */
	private List<Integer> memeberId;
	/** 店铺id集合 */
	private List<Integer> storeId;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getMesType() {
		return mesType;
	}

	public void setMesType(Integer mesType) {
		this.mesType = mesType;
	}

	/**
	 * Its value selects which of the four target fields below should be filled for the request.
	 */
	public Integer getRecTargetType() {
		return recTargetType;
	}

	public void setRecTargetType(Integer recTargetType) {
		this.recTargetType = recTargetType;
	}

	public Integer getMemeberGroupId() {
		return memeberGroupId;
	}

	public void setMemeberGroupId(Integer memeberGroupId) {
		this.memeberGroupId = memeberGroupId;
	}

	public Integer getStoreGroupId() {
		return storeGroupId;
	}

	public void setStoreGroupId(Integer storeGroupId) {
		this.storeGroupId = storeGroupId;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made by the caller show through; null
	 * if no member ids were sent.
	 */
	public List<Integer> getMemeberId() {
		return memeberId;
	}

	public void setMemeberId(List<Integer> memeberId) {
		this.memeberId = memeberId;
	}

	public List<Integer> getStoreId() {
		return storeId;
	}

	public void setStoreId(List<Integer> storeId) {
		this.storeId = storeId;
	}
}
