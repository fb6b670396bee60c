package com.cyvotra.wechat.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 微信粉丝标签. The id is the tag id WeChat assigned, set before saving; it is not generated here.
 */
@Entity
@Table(name = "jc_wechat_fan_tag")
public class WechatFanTag extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键ID(微信标签id) */
	private Integer id;

	/** 公众号appId */
	private String appId;

	/** 标签名 */
	private String tagName;

	/** 标签下粉丝数 */
	private Integer userCount;

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 获取公众号appId
	 * @return 公众号appId
	 */
	@Column(name = "app_id", nullable = false, length = 50)
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * 获取标签名
	 * @return 标签名
	 */
	@Column(name = "tag_name", nullable = false, length = 150)
	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	/**
	 * 获取标签下粉丝数
	 * @return 标签下粉丝数
	 */
	@Column(name = "user_count", nullable = true, length = 11)
	public Integer getUserCount() {
		return userCount;
	}

	public void setUserCount(Integer userCount) {
		this.userCount = userCount;
	}

}
