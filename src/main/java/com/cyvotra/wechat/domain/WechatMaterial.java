/*
 * Stores one media item of an official account in table jc_wechat_material: the media_id WeChat
 * returned, its type, and a json text describing it. appId is the only required column besides id,
 * so a row may exist without a mediaId.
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
 * 微信素材: a media item uploaded to an official account; mediaType is WeChat's msgtype
 * (image, voice, mpnews ...) and materialJson the item's details.
 */
@Entity
@Table(name = "jc_wechat_material")
public class WechatMaterial extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键ID */
	private Integer id;

	/** 公众号appId */
	private String appId;

	/** 微信素材media_id */
	private String mediaId;

	/** 素材类型 */
	private String mediaType;

	/** 素材内容json */
	private String materialJson;

	/**
	 * Ids are taken from the jc_wechat_material row of the generator table, 10 reserved per fetch.
	 * This local id is separate from the WeChat mediaId.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_wechat_material", pkColumnValue = "jc_wechat_material", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_wechat_material")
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
	 * 获取微信素材media_id
	 * @return 微信素材media_id
	 */
	@Column(name = "media_id", nullable = true, length = 150)
	public String getMediaId() {
		// May be null since the column is nullable. Otherwise it is the string WeChat gave, up to
		// 150 characters.
		return mediaId;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	/**
	 * 获取素材类型
	 * @return 素材类型
	 */
	@Column(name = "media_type", nullable = true, length = 50)
	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	/**
	 * 获取素材内容json
	 * @return 素材内容json
	 */
	@Column(name = "material_json", nullable = true, length = 715827882)
	public String getMaterialJson() {
		// Returned as raw json text whose shape depends on mediaType, so parse it per type.
		return materialJson;
	}

	public void setMaterialJson(String materialJson) {
		this.materialJson = materialJson;
	}

}
