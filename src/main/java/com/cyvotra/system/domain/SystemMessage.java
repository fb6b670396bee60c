/*
 * Links the platform account to one system message and records what the platform did with it.
 * messageId is the writable foreign key, and sysMessage is a lazily loaded, read-only view of the
 * same column.
 */
package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 平台消息状态: the platform's read (1) or deleted (2) mark on one SysMessage. A message without
 * such a row is unread.
 */
@Entity
@Table(name = "jc_sys_platform_message")
public class SystemMessage extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 消息id */
	private Integer messageId;
	/** 状态 */
	private Integer status;
	/** 消息 */
	private SysMessage sysMessage;

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_sys_platform_message", pkColumnValue = "sys_platform_message", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_sys_platform_message")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "message_id", length = 11)
	public Integer getMessageId() {
		return messageId;
	}

	public void setMessageId(Integer messageId) {
		this.messageId = messageId;
	}

	/**
	 * status holds the read or deleted code described on the class; no constants for these codes
	 * are defined here.
	 */
	@Column(name = "status")
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Read-only view of message_id; set messageId to change it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "message_id", insertable = false, updatable = false)
	public SysMessage getSysMessage() {
		return sysMessage;
	}

	/**
	 * Setting sysMessage changes nothing on save, and setting messageId does not refresh this
	 * field. After messageId is changed in the same session, the old object is still returned
	 * until the row is reloaded.
	 */
	public void setSysMessage(SysMessage sysMessage) {
		this.sysMessage = sysMessage;
	}
}
