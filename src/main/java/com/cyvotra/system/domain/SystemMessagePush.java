/*
 * Persists the credentials of the app push channel as a JPA entity, one appKey/appSecret pair per
 * row.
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
 * 消息推送设置: the app push channel account. The row with id 1 is the default one.
 */
@Entity
@Table(name = "jc_sys_message_push")
public class SystemMessagePush extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 应用key */
	private String appKey;
	/** 应用密钥 */
	private String appSecret;

	/**
	 * Generated ids are handed out in blocks of ten from the sys_message_push generator entry, so
	 * a newly inserted row is not guaranteed to get id 1.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_sys_message_push", pkColumnValue = "sys_message_push", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_sys_message_push")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "app_key", length = 150)
	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	/**
	 * Both values are stored as given, capped at 150 characters by the mapped columns.
	 */
	@Column(name = "app_secret", length = 150)
	public String getAppSecret() {
		return appSecret;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}
}
