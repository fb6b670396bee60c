/*
 * Holds the SMS gateway settings as a JPA entity mapped through its getters, so each getter/setter
 * pair becomes a column unless marked otherwise. isEnable is the on/off switch, and accessKey,
 * secretKey and signName carry the account values.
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
 * 短信设置: the SMS gateway account and whether SMS is switched on.
 */
@Entity
@Table(name = "jc_sys_sms")
public class Sms extends AbstractDomain<Integer> implements Serializable {

	/**
	 * Kept fixed so serialized copies stay readable after fields are added; new fields then come
	 * back as null.
	 */
	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 是否启用 */
	private Boolean isEnable;
	/** 接入账号 */
	private String accessKey;
	/** 接入密钥 */
	private String secretKey;
	/** 短信签名 */
	private String signName;

	/**
	 * Ids come from a generator table entry keyed sys_sms and are reserved ten at a time, so
	 * unused ids in a reserved block can be skipped after a restart.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_sys_sms", pkColumnValue = "sys_sms", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_sys_sms")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * A Boolean wrapper, so a row with a null is_enable yields null; test it with
	 * Boolean.TRUE.equals rather than unboxing it.
	 */
	@Column(name = "is_enable")
	public Boolean getIsEnable() {
		return isEnable;
	}

	public void setIsEnable(Boolean isEnable) {
		this.isEnable = isEnable;
	}

	@Column(name = "access_key", length = 150)
	public String getAccessKey() {
		return accessKey;
	}

	public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	@Column(name = "secret_key", length = 150)
	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	@Column(name = "sign_name", length = 150)
	public String getSignName() {
		return signName;
	}

	public void setSignName(String signName) {
		this.signName = signName;
	}
}
