/*
 * Maps the login accounts of a store to jc_store_user. It implements LoginDetail and TokenDetail,
 * so sign-in and token code reads username, password, salt, enabled and the error count through
 * the overridden getters and learns from getUserSource that the account belongs to a store. Roles
 * are a lazy many-to-many through jc_tr_store_user_role, with this class as the side that writes
 * the join rows. roleid only carries role ids submitted from a form and is never stored. setStore
 * keeps storeId in step with the store it is given.
 */
package com.cyvotra.store.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.auth.domain.LoginDetail;
import com.cyvotra.auth.dto.TokenDetail;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.common.base.domain.RequestLoginTarget;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * 店铺用户: the owner account of a store (owner = true) and its sub-accounts. Signs in like Member
 * and CoreUser, with username, e-mail or mobile.
 */
@Entity
@Table(name = "jc_store_user")
public class StoreUser extends AbstractDomain<Integer> implements LoginDetail, TokenDetail, IBaseStore, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the table generator on persist.
	 */
	private Integer id;
	/** 用户名 */
	private String username;
	/** 密码 (salted hash; DES cipher text when it comes from a form) */
	@JSONField(serialize = false)
	private String password;
	/** 密码盐 */
	@JSONField(serialize = false)
	private String salt;
	/** 邮箱 */
	private String email;
	/** 手机 */
	private String mobile;
	/** 是否店铺主账号 */
	private Boolean owner;
	/** 是否启用 */
	private Boolean enabled;
	/** 登录次数 */
	private Integer loginCount;
	/** 连续登录错误次数 */
	private Integer loginErrorCount;
	/** 最后登录IP */
	private String lastLoginIp;
	/** 最后登录时间 */
	private Date lastLoginTime;
	/** 最后修改密码时间 */
	private Date lastPasswordChange;
	/** 所属店铺id */
	private Integer storeId;

	/** 所属店铺 */
	private Store store;
	/** 角色 */
	private List<StoreUserRole> roles;

	/** 角色id(表单提交用, 非持久化) */
	private Integer[] roleid;

	/**
	 * Ids come from the generator row "jc_store_user" in blocks of ten.
	 */
	@Override
	@Id
	@TableGenerator(name = "jc_store_user", pkColumnValue = "jc_store_user", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_user")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * The column is NOT NULL, so a user without a username fails on insert.
	 */
	@Override
	@Column(name = "username", nullable = false, length = 150)
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * The JSONField annotations on the password and salt fields keep both out of fastjson output
	 * even though their getters are public.
	 */
	@Override
	@Column(name = "password", length = 150)
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	@Column(name = "salt", length = 150)
	public String getSalt() {
		return salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}

	@Column(name = "email", length = 150)
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	@Column(name = "mobile", length = 20)
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Boolean wrapper: null when the column is NULL, so check it against Boolean.TRUE to find the
	 * store's main account.
	 */
	@Column(name = "owner")
	public Boolean getOwner() {
		return owner;
	}

	public void setOwner(Boolean owner) {
		this.owner = owner;
	}

	@Override
	@Column(name = "enabled")
	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Not exposed through the login interfaces; only code that calls this getter directly reads
	 * it.
	 */
	@Column(name = "login_count")
	public Integer getLoginCount() {
		return loginCount;
	}

	public void setLoginCount(Integer loginCount) {
		this.loginCount = loginCount;
	}

	/**
	 * Exposed to login code through an interface so it can read the count of consecutive failures,
	 * and the count is changed through the setter.
	 */
	@Override
	@Column(name = "login_error_count")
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
	 * TIMESTAMP keeps the time of day as well as the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "last_login_time")
	public Date getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(Date lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "last_password_change")
	public Date getLastPasswordChange() {
		return lastPasswordChange;
	}

	public void setLastPasswordChange(Date lastPasswordChange) {
		this.lastPasswordChange = lastPasswordChange;
	}

	@Override
	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	/**
	 * Read-only over store_id; setting the store also copies its id into storeId.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	@JSONField(serialize = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
		// storeId is copied only when both the store and its id are non-null. For example,
		// setStore(a store with id 7) sets storeId to 7, while a later setStore(null) clears the
		// reference but leaves storeId at 7. An unsaved store with a null id also leaves storeId
		// unchanged.
		if (store != null && store.getId() != null) {
			this.storeId = store.getId();
		}
	}

	/**
	 * Owning side of StoreUserRole.storeUsers.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "jc_tr_store_user_role", joinColumns = @JoinColumn(name = "store_user_id"),
			inverseJoinColumns = @JoinColumn(name = "role_id"))
	public List<StoreUserRole> getRoles() {
		return roles;
	}

	/**
	 * Because this side owns the mapping, the join rows are rewritten from this list when it is
	 * flushed.
	 */
	public void setRoles(List<StoreUserRole> roles) {
		this.roles = roles;
	}

	/**
	 * Not mapped, so it is null after every load and holds only what a form or caller put there.
	 */
	@Transient
	public Integer[] getRoleid() {
		return roleid;
	}

	public void setRoleid(Integer[] roleid) {
		this.roleid = roleid;
	}

	@Override
	@Transient
	public RequestLoginTarget getUserSource() {
		// Always returns the store constant, which lets shared login code tell these accounts
		// apart from the other account kinds.
		return RequestLoginTarget.store;
	}
}
