/*
 * Maps a message template to jc_sys_message_tpl. Its per-channel details are loaded through a
 * one-to-many relation owned by MessageTplDetails.messageTpl, filtered to undeleted rows and
 * sorted by id. getFirstTplDetail picks the first detail of that sorted list.
 */
package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.hibernate.annotations.Where;

/**
 * 消息模板: a message code for one audience (mesType), with one detail per channel (letter, mail,
 * SMS, ...) in jc_sys_message_tpl_detail.
 */
@Entity
@Table(name = "jc_sys_message_tpl")
public class MessageTpl extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 消息类型 (mesType): 会员, 店铺, 平台, 系统
	 */
	public static final Short MESSAGETYPE_USER = 1;
	public static final Short MESSAGETYPE_STORE = 2;
	public static final Short MESSAGETYPE_PLATFORM = 3;
	public static final Short MESSAGETYPE_SYSTEM = 4;

	/**
	 * Ids are reserved in blocks of ten from the sys_message_tpl row of the generator table.
	 */
	private Integer id;
	/** 模板编码 */
	private String mesCode;
	/** 消息类型 */
	private Short mesType;
	/** 模板详情 */
	private List<MessageTplDetails> details = new ArrayList<MessageTplDetails>();

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_sys_message_tpl", pkColumnValue = "sys_message_tpl", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_sys_message_tpl")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * mesCode is required and is capped at 150 characters.
	 */
	@Column(name = "mes_code", nullable = false, length = 150)
	public String getMesCode() {
		return mesCode;
	}

	public void setMesCode(String mesCode) {
		this.mesCode = mesCode;
	}

	@Column(name = "mes_type")
	public Short getMesType() {
		return mesType;
	}

	public void setMesType(Short mesType) {
		this.mesType = mesType;
	}

	/**
	 * The details own mes_tpl_id; deleted details are left out.
	 */
	@OneToMany(mappedBy = "messageTpl")
	@Where(clause = " deleted_flag=0 ")
	@OrderBy("id asc")
	public List<MessageTplDetails> getDetails() {
		// The @Where clause is raw SQL against the detail table and is applied when the list is
		// loaded. Because this is the inverse side, adding to or removing from the list does not
		// by itself change any stored link.
		return details;
	}

	public void setDetails(List<MessageTplDetails> details) {
		this.details = details;
	}

	/**
	 * @return 第一条模板详情, null when the template has none
	 */
	@Transient
	public MessageTplDetails getFirstTplDetail() {
		// With details ordered by id, this is the undeleted detail with the lowest id; for
		// example, details with ids 7 and 4 yield 4. @Transient keeps it out of the mapping, and
		// calling it loads the details if they are not loaded yet.
		return details == null || details.isEmpty() ? null : details.get(0);
	}
}
