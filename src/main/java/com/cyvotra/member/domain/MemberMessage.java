/*
 * Tracks, for each member and platform message, whether the member has read or deleted the
 * message, as a JPA entity mapped to jc_member_message. MemberMessageDaoImpl left-joins these rows
 * to the messages on message id and member id. It treats a null status as unread,
 * MESSAGE_STATUS_NORMAL as read, and any other status as hidden. Each message and member should
 * have at most one row, because every extra row makes the join return the message again.
 */
package com.cyvotra.member.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.system.domain.SysMessage;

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
 * 会员站内信状态: the read or deleted state of one platform message (SysMessage) for one member,
 * like StoreMessage for stores. No row means the member has not read the message yet.
 */
@Entity
@Table(name = "jc_member_message")
public class MemberMessage extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 消息id */
	private Integer messageId;
	/** 会员id */
	private Integer memberId;
	/** 状态 (SysMessage.MESSAGE_STATUS_NORMAL: 已读, 2: 已删除) */
	private Integer status;
	/** 消息 */
	private SysMessage sysMessage;

	/**
	 * Ids are reserved ten at a time from the jc_member_message row of the generator table, so
	 * gaps between ids are normal.
	 */
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_member_message", pkColumnValue = "jc_member_message", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_member_message")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Required; together with memberId, this id forms the join condition of the member message
	 * queries.
	 */
	@Column(name = "message_id", nullable = false)
	public Integer getMessageId() {
		return messageId;
	}

	public void setMessageId(Integer messageId) {
		this.messageId = messageId;
	}

	@Column(name = "member_id", nullable = false)
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	/**
	 * The column is nullable, and the left-join queries count a stored row with a null status as
	 * unread, the same as a missing row.
	 */
	@Column(name = "status")
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * Read-only: messageId writes message_id.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "message_id", insertable = false, updatable = false)
	public SysMessage getSysMessage() {
		return sysMessage;
	}

	public void setSysMessage(SysMessage sysMessage) {
		this.sysMessage = sysMessage;
	}
}
