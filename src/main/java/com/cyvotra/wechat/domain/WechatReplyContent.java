/*
 * JPA entity for table jc_wechat_reply_content, where each row holds one passive reply of an
 * account, scoped by appId. The mapping annotations sit on the getters, so JPA uses property
 * access: the provider reads and writes state through these accessors, not the fields. Each field
 * comment names the message types it serves, and every column except id and appId is nullable. The
 * primary key comes from a table generator instead of an identity column.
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
 * （公共）关键字回复内容: the reply that keyword rules (WechatReplyKeyword.replyContentId) and
 * auto-reply rules (WechatReplyClick.replyContentId) point to. msgType tells which fields make the
 * passive reply.
 */
@Entity
@Table(name = "jc_wechat_reply_content")
public class WechatReplyContent extends AbstractDomain<Integer> implements Serializable {

	/**
	 * Fixed serial version, so serialized instances of this class stay readable while its fields
	 * are unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/** 主键ID */
	private Integer id;

	/** 公众号appId */
	private String appId;

	/** 回复类型(text, image, voice, video, music, news) */
	private String msgType;

	/** 文本内容(text) */
	private String content;

	/** 标题(music, video, news) */
	private String title;

	/** 描述(music, video, news) */
	private String description;

	/** 素材media_id(image, voice, video) */
	private String mediaId;

	/** 音乐链接(music) */
	private String musicUrl;

	/** 高质量音乐链接(music) */
	private String hqMusicUrl;

	/** 缩略图media_id(music) */
	private String thumbMediaId;

	/** 图片链接(news) */
	private String picUrl;

	/** 跳转链接(news) */
	private String url;

	/** 是否启用 */
	private Boolean isEnable;

	/**
	 * The id is drawn from the generator table row keyed jc_wechat_reply_content. With
	 * allocationSize 10, the provider reserves ten ids per trip to that table, so ids left unused
	 * in a block are skipped after a restart. They are not reused.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_wechat_reply_content", pkColumnValue = "jc_wechat_reply_content", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_wechat_reply_content")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		// Overrides the base domain setter so that the id property mapped on getId above is
		// writable for the persistence provider.
		this.id = id;
	}

	/**
	 * 获取是否启用
	 * @return 是否启用
	 */
	@Column(name = "is_enable", nullable = true)
	public Boolean getIsEnable() {
		// The column is nullable and the type is a boxed Boolean, so callers must treat null as a
		// third state. Unboxing a null value, as in if (getIsEnable()), throws
		// NullPointerException.
		return isEnable;
	}

	public void setIsEnable(Boolean isEnable) {
		this.isEnable = isEnable;
	}

	/**
	 * 获取公众号appId
	 * @return 公众号appId
	 */
	@Column(name = "app_id", nullable = false, length = 50)
	public String getAppId() {
		// This is the only required column besides id. It is declared not null and is limited to
		// 50 characters.
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * 获取回复类型
	 * @return 回复类型
	 */
	@Column(name = "msg_type", nullable = true, length = 20)
	public String getMsgType() {
		// Holds one of the type names listed on the field, in up to 20 characters. Which other
		// columns matter depends on this value.
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	/**
	 * 获取文本内容
	 * @return 文本内容
	 */
	@Column(name = "content", nullable = true, length = 2000)
	public String getContent() {
		// Text replies can hold up to 2000 characters, which is the widest column in this table.
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * 获取标题
	 * @return 标题
	 */
	@Column(name = "title", nullable = true, length = 150)
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 获取描述
	 * @return 描述
	 */
	@Column(name = "description", nullable = true, length = 500)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * 获取素材media_id
	 * @return 素材media_id
	 */
	@Column(name = "media_id", nullable = true, length = 150)
	public String getMediaId() {
		// mediaId and thumbMediaId both hold up to 150 characters, while the link columns allow
		// 255.
		return mediaId;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	/**
	 * 获取音乐链接
	 * @return 音乐链接
	 */
	@Column(name = "music_url", nullable = true, length = 255)
	public String getMusicUrl() {
		return musicUrl;
	}

	public void setMusicUrl(String musicUrl) {
		this.musicUrl = musicUrl;
	}

	/**
	 * 获取高质量音乐链接
	 * @return 高质量音乐链接
	 */
	@Column(name = "hq_music_url", nullable = true, length = 255)
	public String getHqMusicUrl() {
		return hqMusicUrl;
	}

	public void setHqMusicUrl(String hqMusicUrl) {
		this.hqMusicUrl = hqMusicUrl;
	}

	/**
	 * 获取缩略图media_id
	 * @return 缩略图media_id
	 */
	@Column(name = "thumb_media_id", nullable = true, length = 150)
	public String getThumbMediaId() {
		return thumbMediaId;
	}

	public void setThumbMediaId(String thumbMediaId) {
		this.thumbMediaId = thumbMediaId;
	}

	/**
	 * 获取图片链接
	 * @return 图片链接
	 */
	@Column(name = "pic_url", nullable = true, length = 255)
	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/**
	 * 获取跳转链接
	 * @return 跳转链接
	 */
	@Column(name = "url", nullable = true, length = 255)
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
