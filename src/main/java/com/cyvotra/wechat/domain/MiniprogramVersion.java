/*
 * Maps one code version of a mini program to table jc_wechat_miniprogram_version, keyed by appId
 * with a nullable Integer status. JPA reaches the fields through the annotated getters.
 */
package com.cyvotra.wechat.domain;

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
 * 小程序版本: one code version submitted for a mini program, with its submit/audit status.
 */
@Entity
@Table(name = "jc_wechat_miniprogram_version")
public class MiniprogramVersion extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键ID */
	private Integer id;

	/** 小程序appId */
	private String appId;

	/** 提交/审核状态 */
	private Integer status;

	/**
	 * Ids are allocated from the jc_wechat_miniprogram_version generator row in blocks of 10.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_wechat_miniprogram_version", pkColumnValue = "jc_wechat_miniprogram_version", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_wechat_miniprogram_version")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 获取小程序appId
	 * @return 小程序appId
	 */
	@Column(name = "app_id", nullable = false, length = 50)
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * 获取提交/审核状态
	 * @return 提交/审核状态
	 */
	@Column(name = "status", nullable = true, length = 11)
	public Integer getStatus() {
		// Boxed Integer that may be null because the column is nullable. Compare it with equals
		// rather than ==, and do not unbox it without a null check.
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
