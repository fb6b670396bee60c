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
 * 自动回复设置: the reply rule of one reply type (on subscribe, or to a message no keyword matches)
 * of an official account; it answers with a WechatReplyContent.
 */
@Entity
@Table(name = "jc_wechat_reply_click")
public class WechatReplyClick extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 回复类型: 被关注回复 */
	public static final Integer REPLY_TYPE_SUBSCRIBE = 1;
	/** 回复类型: 收到消息回复(无关键字匹配时) */
	public static final Integer REPLY_TYPE_MESSAGE = 2;

	/** 主键ID */
	private Integer id;

	/** 回复类型 */
	private Integer replyType;

	/** 公众号appId */
	private String appId;

	/** 回复内容ID */
	private Integer replyContentId;

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_wechat_reply_click", pkColumnValue = "jc_wechat_reply_click", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_wechat_reply_click")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 获取回复类型
	 * @return 回复类型
	 */
	@Column(name = "reply_type", nullable = true, length = 6)
	public Integer getReplyType() {
		return replyType;
	}

	public void setReplyType(Integer replyType) {
		this.replyType = replyType;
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
	 * 获取回复内容ID
	 * @return 回复内容ID
	 */
	@Column(name = "reply_content_id", nullable = true, length = 11)
	public Integer getReplyContentId() {
		return replyContentId;
	}

	public void setReplyContentId(Integer replyContentId) {
		this.replyContentId = replyContentId;
	}

}
