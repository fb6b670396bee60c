package com.cyvotra.system.domain.dto;

import java.io.Serializable;
import java.util.Date;

/**
 * 消息列表项: a SysMessage joined with the reader's status row (null status means unread). Filled
 * by Querydsl bean projections, so the property names are the projection aliases.
 */
public class MessageDto implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 消息id */
	private Integer messageId;
	/** 店铺消息状态行id */
	private Integer storeMessageId;
	/** 店铺id */
	private Integer storeId;
	/** 标题 */
	private String title;
	/** 内容 */
	private String content;
	/** 发送时间 */
	private Date createTime;
	/** 状态 */
	private Integer status;

	public Integer getMessageId() {
		return messageId;
	}

	public void setMessageId(Integer messageId) {
		this.messageId = messageId;
	}

	public Integer getStoreMessageId() {
		return storeMessageId;
	}

	public void setStoreMessageId(Integer storeMessageId) {
		this.storeMessageId = storeMessageId;
	}

	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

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

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
