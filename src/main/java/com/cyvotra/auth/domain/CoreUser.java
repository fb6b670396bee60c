/*
 * Maps one platform administrator in jc_core_user: login name and credentials, login counters and
 * last-login data, plus the roles whose menus it holds. getUserSource returns
 * RequestLoginTarget.platform for every instance, which marks the user as a platform login through
 * the shared login and token interfaces. Roles are owned on this side, so role changes are saved
 * by saving the user.
 */
package com.cyvotra.auth.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.auth.dto.TokenDetail;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.RequestLoginTarget;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

/**
 * 平台用户 (platform administrator). Signs in with username and password like Member and StoreUser
 * do; its roles decide which platform menus it holds.
 */
@Entity
@Table(name = "jc_core_user")
public class CoreUser extends AbstractDomain<Integer> implements LoginDetail, TokenDetail, Serializable {

	private static final long serialVersionUID = 1L;

	/** 用户id */
	private Integer id;
	/** 用户名 (unique, the login name) */
	private String username;
	/** 密码 (salted hash) */
	@JSONField(serialize = false)
	private String password;
	/** 密码盐 */
	@JSONField(serialize = false)
	private String salt;
	/** 邮箱 */
	private String email;
	/** 是否启用 */
	private Boolean enabled = true;
	/** 登录次数 */
	private Integer loginCount = 0;
	/** 连续登录错误次数, never null: the login check compares it with the captcha threshold */
	private Integer loginErrorCount = 0;
	/** 最后登录IP */
	private String lastLoginIp;
	/** 最后登录时间 */
	private Date lastLoginTime;
	/** 角色 */
	private List<CoreRole> roles = new ArrayList<CoreRole>();

	/**
	 * Ids come from the generator row "core_user" in reserved blocks of ten.
	 */
	@Override
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "tg_core_user", pkColumnValue = "core_user", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_core_user")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Unique and non-null, so saving a second user with the same name fails at insert.
	 */
	@Override
	@Column(name = "username", nullable = false, unique = true, length = 150)
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	@Column(name = "use_password", nullable = false, length = 150)
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	@Column(name = "obfuscation_code", length = 150)
	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	@Column(name = "use_email", length = 60)
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * A non-null column; new instances start enabled because the field defaults to true.
	 */
	@Override
	@Column(name = "is_enabled", nullable = false)
	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Starts at 0 on new instances, but the column itself is nullable, so rows written by other
	 * means may hold null.
	 */
	@Column(name = "login_count")
	public Integer getLoginCount() {
		return loginCount;
	}

	public void setLoginCount(Integer loginCount) {
		this.loginCount = loginCount;
	}

	/**
	 * Defaults to 0 on new instances, and nullable = false enforces the never-null rule at the
	 * database as well.
	 */
	@Override
	@Column(name = "login_error_count", nullable = false)
	public Integer getLoginErrorCount() {
		return loginErrorCount;
	}

	public void setLoginErrorCount(Integer loginErrorCount) {
		this.loginErrorCount = loginErrorCount;
	}

	@Column(name = "last_login_ip", length = 50)
	public String getLastLoginIp() {
		return lastLoginIp;
	}

	public void setLastLoginIp(String lastLoginIp) {
		this.lastLoginIp = lastLoginIp;
	}

	/**
	 * Stored with both date and time, not the date alone.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "last_login_time")
	public Date getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	/**
	 * The user owns the user-role link table, so editing this list (e.g. removing deleted roles)
	 * rewrites the user's rows in jc_core_user_role.
	 */
	@ManyToMany
	@JoinTable(name = "jc_core_user_role", joinColumns = @JoinColumn(name = "user_id"),
			inverseJoinColumns = @JoinColumn(name = "role_id"))
	public List<CoreRole> getRoles() {
		return roles;
	}

	public void setRoles(List<CoreRole> roles) {
		this.roles = roles;
	}

	@Transient
	@Override
	public RequestLoginTarget getUserSource() {
		return RequestLoginTarget.platform;
	}

	/**
	 * Equal by id, so users loaded separately still match in sets.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof CoreUser)) {
			return false;
		}
		// Uses getId() on the other object so a lazy proxy compares by its real id, and a user
		// with a null id is equal only to itself.
		Integer otherId = ((CoreUser) obj).getId();
		return id != null && id.equals(otherId);
	}

	@Override
	public int hashCode() {
		// Consistent with equals: the same id gives the same hash across loads, and without an id
		// the identity hash is used.
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}
}
