/*
 * Holds one FTP server's settings as a row of jc_sys_ftp: where to connect, how to log in, which
 * encoding to use, the remote path files go to and the url they are read back under. Mapping is
 * done through the getter annotations; no code here connects to the server.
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
 * FTP设置: an FTP server and the public URL its files are served under.
 */
@Entity
@Table(name = "jc_sys_ftp")
public class Ftp extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Ids are reserved in blocks of ten from the sys_ftp row of the generator table.
	 */
	private Integer id;
	/** 服务器地址 */
	private String ip;
	/** 端口 */
	private Integer port;
	/** 用户名 */
	private String username;
	/** 密码 */
	private String password;
	/** 编码 */
	private String encoding;
	/** 远程路径 */
	private String path;
	/** 访问地址 */
	private String url;

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_sys_ftp", pkColumnValue = "sys_ftp", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_sys_ftp")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * The 50-character column fits a host name of that length or an address written as text,
	 * including the longest IPv6 form of 45 characters.
	 */
	@Column(name = "ip", length = 50)
	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	/**
	 * A nullable Integer with no default here, so a reader must handle a missing port.
	 */
	@Column(name = "port")
	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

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

	/**
	 * The encoding is stored as a name of at most 20 characters.
	 */
	@Column(name = "encoding", length = 20)
	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	/**
	 * path and url are each capped at 255 characters.
	 */
	@Column(name = "path", length = 255)
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	@Column(name = "url", length = 255)
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
