/*
 * Persists one message together with its addressing. mesType separates system notices from private
 * messages, and status marks the message normal or deleted. recTargetType selects which of recAll,
 * memeberGroupId, storeGroupId, memeberIdId and storeId is meaningful. The class only stores these
 * values; their meaning is applied by the service that saves and reads messages.
 */
package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 系统消息: a message sent by the platform (or to it). recTargetType says who receives it and
 * which of the group and target ids applies.
 */
@Entity
@Table(name = "jc_sys_message")
public class SysMessage extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 消息状态: 正常 (2 marks a deleted message) */
	public static final Integer MESSAGE_STATUS_NORMAL = 1;

	/** 消息类型: 系统通知, 私信 */
	public static final Integer MESSAGE_TYPE_SYSTEM = 1;
	/**
	 * The codes are boxed Integers compared against Integer fields. Compare them with equals,
	 * because == on boxed values is only reliable inside the small-value cache.
	 */
	public static final Integer MESSAGE_TYPE_PRI = 2;

	/**
	 * 接收对象类型 (recTargetType), the codes SysMessageServiceImpl.saveMessage switches on: 1 所有人
	 * (recAll), 2 会员等级 (memeberGroupId), 3 店铺等级 (storeGroupId), 4 指定会员 (memeberIdId), 5 指定店铺
	 * (storeId), 6 所有店铺; and 7 平台.
	 */
	public static final Integer TARGETTYPE_ALL = 1;
	/**
	 * Example: a notice to every member of member level 5 carries recTargetType 2 and
	 * memeberGroupId 5. A notice to a single store carries recTargetType 5 and that store's id in
	 * storeId.
	 */
	public static final Integer TARGETTYPE_MEMBER_LEVEL = 2;
	public static final Integer TARGETTYPE_STORE_LEVEL = 3;
	public static final Integer TARGETTYPE_MEMBER_SINGLE = 4;
	public static final Integer TARGETTYPE_STORE_SINGLE = 5;
	public static final Integer TARGETTYPE_ALLSTORE_SINGLE = 6;
	public static final Integer TARGETTYPE_PLATFORM_SINGLE = 7;

	private Integer id;
	/** 标题 */
	private String title;
	/** 内容 */
	private String content;
	/** 消息类型 */
	private Integer mesType;
	/** 状态 */
	private Integer status;
	/** 接收对象类型 */
	private Integer recTargetType;
	/** 是否发送给所有人 */
	private Boolean recAll;
	/** 会员等级id */
	private Integer memeberGroupId;
	/** 店铺等级id */
	private Integer storeGroupId;
	/** 会员id */
	private Integer memeberIdId;
	/** 店铺id */
	private Integer storeId;

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_sys_message", pkColumnValue = "sys_message", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_sys_message")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "title", length = 255)
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Lob
	@Column(name = "content")
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Column(name = "mes_type")
	public Integer getMesType() {
		return mesType;
	}

	public void setMesType(Integer mesType) {
		this.mesType = mesType;
	}

	/**
	 * status is null on a new object until the saving code sets it.
	 */
	@Column(name = "status")
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@Column(name = "rec_target_type")
	public Integer getRecTargetType() {
		return recTargetType;
	}

	public void setRecTargetType(Integer recTargetType) {
		this.recTargetType = recTargetType;
	}

	@Column(name = "rec_all")
	public Boolean getRecAll() {
		return recAll;
	}

	public void setRecAll(Boolean recAll) {
		this.recAll = recAll;
	}

	/**
	 * The property keeps the spelling memeberGroupId while the column is member_group_id; JPQL
	 * queries must use the property name.
	 */
	@Column(name = "member_group_id", length = 11)
	public Integer getMemeberGroupId() {
		return memeberGroupId;
	}

	public void setMemeberGroupId(Integer memeberGroupId) {
		this.memeberGroupId = memeberGroupId;
	}

	@Column(name = "store_group_id", length = 11)
	public Integer getStoreGroupId() {
		return storeGroupId;
	}

	public void setStoreGroupId(Integer storeGroupId) {
		this.storeGroupId = storeGroupId;
	}

	/**
	 * The property memeberIdId maps to the column member_id; queries use the property spelling.
	 */
	@Column(name = "member_id", length = 11)
	public Integer getMemeberIdId() {
		return memeberIdId;
	}

	public void setMemeberIdId(Integer memeberIdId) {
		this.memeberIdId = memeberIdId;
	}

	@Column(name = "store_id", length = 11)
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
}
