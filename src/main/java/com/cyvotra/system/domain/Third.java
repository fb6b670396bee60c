/*
 * Persists the login settings for one third-party provider, keyed by code, with its app id/key
 * pair and an enable flag. The extra isAuthorization flag rides along on the object for display
 * and is never written to the table.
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
import javax.persistence.Transient;

/**
 * 第三方登录设置, one row per code (WECHAT_H5, WECHAT_MINIPROGRAM, WECHAT_WEB, QQ, WEIBO).
 */
@Entity
@Table(name = "jc_sys_third")
public class Third extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 第三方编码 */
	private String code;
	/** 应用id */
	private String appId;
	/** 应用密钥 */
	private String appKey;
	/** 是否启用 */
	private Boolean isEnable;
	/** 备注 */
	private String reMark;
	/** 是否已授权 (WeChat accounts only; not stored) */
	private Boolean isAuthorization;

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_sys_third", pkColumnValue = "sys_third", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_sys_third")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * code is NOT NULL and at most 50 characters; nothing in this class enforces one row per code.
	 */
	@Column(name = "code", nullable = false, length = 50)
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(name = "app_id", length = 150)
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	@Column(name = "app_key", length = 150)
	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	@Column(name = "is_enable")
	public Boolean getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Boolean isEnable) {
		this.isEnable = isEnable;
	}

	/**
	 * The property is reMark but the column is remark, so JPQL must use reMark.
	 */
	@Column(name = "remark", length = 255)
	public String getReMark() {
		return reMark;
	}

	public void setReMark(String reMark) {
		this.reMark = reMark;
	}

	@Transient
	public Boolean getIsAuthorization() {
		return isAuthorization;
	}

	public void setIsAuthorization(Boolean isAuthorization) {
		this.isAuthorization = isAuthorization;
	}
}
