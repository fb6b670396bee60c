/*
 * Maps one issued login token in jc_login_token: the token string, when it expires, the user it
 * belongs to, and which sign-in side issued it, coded by the LOGIN_TARGET_* constants.
 */
package com.cyvotra.auth.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 登录令牌: a token issued at sign-in, kept until logout removes it or it expires.
 */
@Entity
@Table(name = "jc_login_token")
public class LoginToken extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 登录端: 平台 */
	public static final Short LOGIN_TARGET_PLATFORM = 1;
	/** 登录端: 店铺 */
	public static final Short LOGIN_TARGET_STORE = 2;
	/** 登录端: 会员 */
	public static final Short LOGIN_TARGET_MEMBER = 3;

	/** id */
	private Integer id;
	/** 令牌 */
	private String token;
	/** 过期时间 */
	private Date expireTime;
	/** 用户名 */
	private String username;
	/** 登录端 (LOGIN_TARGET_*) */
	private Short loginTarget;

	@Override
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "tg_login_token", pkColumnValue = "login_token", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_login_token")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Required, and up to 1000 characters long.
	 */
	@Column(name = "token", nullable = false, length = 1000)
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * LoginTokenDaoImpl treats a token as expired when this value lies before now. A null here
	 * never satisfies that SQL comparison, so such a token is never listed or counted as expired.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "expire_time")
	public Date getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(Date expireTime) {
		this.expireTime = expireTime;
	}

	@Column(name = "username", length = 150)
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Expected to hold 1, 2 or 3 from the constants above, but the column itself does not restrict
	 * the value.
	 */
	@Column(name = "login_target")
	public Short getLoginTarget() {
		return loginTarget;
	}

	public void setLoginTarget(Short loginTarget) {
		this.loginTarget = loginTarget;
	}
}
