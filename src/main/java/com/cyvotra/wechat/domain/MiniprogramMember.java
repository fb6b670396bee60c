/*
 * Maps a mini program user's openid under one appid, with an optional member id, to table
 * jc_wechat_miniprogram_member. openid and appid are required columns while memberId may be null,
 * so a row can record a user that has no member.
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
 * 小程序会员: links a mini-program user (openid of one appid) to a member.
 */
@Entity
@Table(name = "jc_wechat_miniprogram_member")
public class MiniprogramMember extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键ID */
	private Integer id;

	/** 用户openid */
	private String openid;

	/** 小程序appid */
	private String appid;

	/** 会员ID */
	private Integer memberId;

	/**
	 * Ids come from the jc_wechat_miniprogram_member row of the generator table, reserved 10 at a
	 * time, so gaps between ids are possible.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_wechat_miniprogram_member", pkColumnValue = "jc_wechat_miniprogram_member", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_wechat_miniprogram_member")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 获取用户openid
	 * @return 用户openid
	 */
	@Column(name = "openid", nullable = false, length = 100)
	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	/**
	 * 获取小程序appid
	 * @return 小程序appid
	 */
	@Column(name = "appid", nullable = false, length = 50)
	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	/**
	 * 获取会员ID
	 * @return 会员ID
	 */
	@Column(name = "member_id", nullable = true, length = 11)
	public Integer getMemberId() {
		// May return null because the member_id column is nullable, so callers must check before
		// unboxing to int.
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

}
