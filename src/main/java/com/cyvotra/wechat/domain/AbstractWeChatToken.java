/*
 * Persists the component access token obtained for an open-platform appId in table
 * jc_wechat_token. Mapping uses property access because the annotations are on the getters.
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
 * 微信token: the component access token kept for an open-platform appId.
 */
@Entity
@Table(name = "jc_wechat_token")
public class AbstractWeChatToken extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键ID */
	private Integer id;

	/** 开放平台appId */
	private String appId;

	/** 第三方平台access_token */
	private String componentAccessToken;

	/**
	 * Ids are drawn from the jc_wechat_token row of the generator table in blocks of 10, so they
	 * rise but may leave gaps.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_wechat_token", pkColumnValue = "jc_wechat_token", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_wechat_token")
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
	 * 获取第三方平台access_token
	 * @return 第三方平台access_token
	 */
	@Column(name = "component_access_token", nullable = true, length = 512)
	public String getComponentAccessToken() {
		// Returns the stored token text as is. The mapped column admits null and holds at most 512
		// characters.
		return componentAccessToken;
	}

	public void setComponentAccessToken(String componentAccessToken) {
		this.componentAccessToken = componentAccessToken;
	}

}
