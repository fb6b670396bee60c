package com.cyvotra.wechat.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * 微信群发: a mass send of one material, to all fans or to one tag, planned for sendDate at
 * sendHour. A saved send starts with status 1 (待发送); the job sets success or fail.
 */
@Entity
@Table(name = "jc_wechat_send")
public class WechatSend extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 发送状态: 发送成功 */
	public static final Integer SEND_STATUS_SUCCESS = 2;
	/** 发送状态: 发送失败 */
	public static final Integer SEND_STATUS_FAIL = 3;

	/** 主键ID */
	private Integer id;

	/** 公众号appId */
	private String appId;

	/** 发送日期 */
	private Date sendDate;

	/** 发送小时(0-23) */
	private Integer sendHour;

	/** 发送状态 */
	private Integer status;

	/** 素材ID */
	private Integer materialId;

	/** 粉丝标签ID, null 发给全部粉丝 */
	private Integer tagId;

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_wechat_send", pkColumnValue = "jc_wechat_send", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_wechat_send")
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
	 * 获取发送日期
	 * @return 发送日期
	 */
	@Temporal(TemporalType.DATE)
	@Column(name = "send_date", nullable = false)
	public Date getSendDate() {
		return sendDate;
	}

	public void setSendDate(Date sendDate) {
		this.sendDate = sendDate;
	}

	/**
	 * 获取发送小时
	 * @return 发送小时
	 */
	@Column(name = "send_hour", nullable = false, length = 6)
	public Integer getSendHour() {
		return sendHour;
	}

	public void setSendHour(Integer sendHour) {
		this.sendHour = sendHour;
	}

	/**
	 * 获取发送状态
	 * @return 发送状态
	 */
	@Column(name = "status", nullable = true, length = 6)
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * 获取素材ID
	 * @return 素材ID
	 */
	@Column(name = "material_id", nullable = true, length = 11)
	public Integer getMaterialId() {
		return materialId;
	}

	public void setMaterialId(Integer materialId) {
		this.materialId = materialId;
	}

	/**
	 * 获取粉丝标签ID
	 * @return 粉丝标签ID
	 */
	@Column(name = "tag_id", nullable = true, length = 11)
	public Integer getTagId() {
		return tagId;
	}

	public void setTagId(Integer tagId) {
		this.tagId = tagId;
	}

}
