/*
 * Records each custom message sent to a fan of an official account in table
 * jc_wechat_fans_send_log. Each row holds the recipient openId, the msgType, the message body in
 * mediaJson and the outcome in sendStatus. Apart from id, appId is the only required column; every
 * other mapped column may be null.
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
 * 粉丝消息发送日志: one custom message sent to a fan and whether WeChat accepted it.
 */
@Entity
@Table(name = "jc_wechat_fans_send_log")
public class WechatFansSendLog extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键ID */
	private Integer id;

	/** 公众号appId */
	private String appId;

	/** 接收粉丝openid */
	private String openId;

	/** 消息类型(text, image ...) */
	private String msgType;

	/** 消息内容(文本或素材json) */
	private String mediaJson;

	/** 发送状态(1 成功, 2 失败) */
	private Integer sendStatus;

	/**
	 * Ids come from the jc_wechat_fans_send_log row of the generator table, 10 at a time, so log
	 * ids grow but can skip values.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_wechat_fans_send_log", pkColumnValue = "jc_wechat_fans_send_log", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_wechat_fans_send_log")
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
	 * 获取接收粉丝openid
	 * @return 接收粉丝openid
	 */
	@Column(name = "open_id", nullable = true, length = 100)
	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	/**
	 * 获取消息类型
	 * @return 消息类型
	 */
	@Column(name = "msg_type", nullable = true, length = 50)
	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	/**
	 * 获取消息内容
	 * @return 消息内容
	 */
	@Column(name = "media_json", nullable = true, length = 715827882)
	public String getMediaJson() {
		// Holds either plain text or a material json depending on msgType, so readers must check
		// msgType before parsing it as json.
		return mediaJson;
	}

	public void setMediaJson(String mediaJson) {
		this.mediaJson = mediaJson;
	}

	/**
	 * 获取发送状态
	 * @return 发送状态
	 */
	@Column(name = "send_status", nullable = true, length = 6)
	public Integer getSendStatus() {
		// A null value means no outcome was recorded, so compare with equals to avoid unboxing
		// null.
		return sendStatus;
	}

	public void setSendStatus(Integer sendStatus) {
		this.sendStatus = sendStatus;
	}

}
