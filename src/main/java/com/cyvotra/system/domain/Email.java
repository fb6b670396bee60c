/*
 * Holds the outgoing mail account as one row of jc_sys_email: server host, port and login. The
 * class has only fields and their column mappings; no code here opens a connection or sends mail.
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
 * 邮件设置: the SMTP account mail is sent from.
 */
@Entity
@Table(name = "jc_sys_email")
public class Email extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** SMTP服务器 */
	private String host;
	/** 端口 */
	private Integer port;
	/** 发件账号 */
	private String username;
	/** 密码 */
	private String password;

	/**
	 * Ids are reserved in blocks of ten from the sys_email row of the generator table.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_sys_email", pkColumnValue = "sys_email", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_sys_email")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "host", length = 150)
	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	/**
	 * A nullable Integer with no default in this class, so a reader must handle a missing port.
	 */
	@Column(name = "port")
	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	/**
	 * The account name and the password below are each capped at 150 characters by their columns.
	 */
	@Column(name = "username", length = 150)
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Column(name = "password", length = 150)
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
