/*
 * Maps one platform operation log entry to jc_sys_log: the client ip, the requested url and a text
 * describing what was done. The class itself holds only these three values besides the id.
 */
package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 平台操作日志. The operator and the time are the audit columns (createUser, createTime).
 */
@Entity
@Table(name = "jc_sys_log")
public class LoggerEntity extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 操作ip */
	private String ip;
	/** 请求地址 */
	private String url;
	/** 操作内容 */
	private String content;

	/**
	 * Ids are reserved in blocks of ten from the sys_log row of the generator table.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_sys_log", pkColumnValue = "sys_log", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_sys_log")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * At most 50 characters, enough for an IPv4 or IPv6 address written as text.
	 */
	@Column(name = "ip", length = 50)
	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	@Column(name = "url", length = 255)
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * The content column holds up to 1000 characters, so longer descriptions have to be cut before
	 * saving.
	 */
	@Column(name = "content", length = 1000)
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
