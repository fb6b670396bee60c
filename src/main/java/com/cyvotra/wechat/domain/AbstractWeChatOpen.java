/*
 * Maps the open-platform (component) account's appId and appSecret to table jc_wechat_open. All
 * mapping annotations sit on the getters, so JPA uses property access and reads and writes the
 * fields through these accessors.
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
 * 微信开放平台配置: the platform's single open-platform (component) account.
 */
@Entity
@Table(name = "jc_wechat_open")
public class AbstractWeChatOpen extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键ID */
	private Integer id;

	/** 开放平台appId */
	private String appId;

	/** 开放平台appSecret */
	private String appSecret;

	/**
	 * The id comes from the jc_wechat_open row of the JPA generator table. The provider reserves
	 * 10 values per fetch, so ids can skip numbers when a reserved block is not used up, for
	 * example after a restart.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_wechat_open", pkColumnValue = "jc_wechat_open", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_wechat_open")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 获取开放平台appId
	 * @return 开放平台appId
	 */
	@Column(name = "app_id", nullable = false, length = 50)
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * 获取开放平台appSecret
	 * @return 开放平台appSecret
	 */
	@Column(name = "app_secret", nullable = true, length = 100)
	public String getAppSecret() {
		return appSecret;
	}

	public void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

}
