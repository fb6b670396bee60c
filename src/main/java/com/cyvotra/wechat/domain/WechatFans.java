/*
 * Holds one follower of an official account as a row of jc_wechat_fans. Most fields are filled by
 * the constructor that copies a UserInfoResponse; appId, the blacklist flag and the member link
 * are set afterwards through setters. WechatFansDao reads these rows back: its range count
 * compares subscribeTime in seconds, and it turns sex and subscribe into strings, one row per fan,
 * for statistics. Mapping annotations are on the getters, so JPA reads and writes through the
 * accessors.
 */
package com.cyvotra.wechat.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.wechat.bean.response.mp.user.UserInfoResponse;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 微信粉丝: a follower of an official account, copied from WeChat's user info. tagidList holds the
 * tag ids comma-joined with a trailing comma ("3,7,").
 */
@Entity
@Table(name = "jc_wechat_fans")
public class WechatFans extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 主键ID */
	private Integer id;

	/** 公众号appId */
	private String appId;

	/** 用户openid */
	private String openid;

	/** 昵称 */
	private String nickname;

	/** 性别(0 未知, 1 男, 2 女) */
	private Integer sex;

	/** 城市 */
	private String city;

	/** 省份 */
	private String province;

	/** 国家 */
	private String country;

	/** 头像 */
	private String headimgurl;

	/** 关注时间(秒级时间戳) */
	private Long subscribeTime;

	/** 备注 */
	private String remark;

	/** 分组id */
	private Integer groupid;

	/** 标签id列表("3,7,") */
	private String tagidList;

	/** 是否关注(1 关注) */
	private Integer subscribe;

	/** 是否黑名单 */
	private Boolean isBlackList;

	/** 会员ID */
	private Integer memberId;

	/** 会员用户名 */
	private String username;

	/**
	 * JPA needs this no-argument constructor to instantiate rows loaded from the table. It leaves
	 * every field null.
	 */
	public WechatFans() {
	}

	/**
	 * Copies WeChat's user info; appId, blacklist flag and the member link are set by the caller.
	 *
	 * @param user 微信用户信息
	 */
	public WechatFans(UserInfoResponse user) {
		// A null user throws NullPointerException here, before any field is set.
		this.openid = user.getOpenid();
		this.nickname = user.getNickname();
		this.sex = user.getSex();
		this.city = user.getCity();
		this.province = user.getProvince();
		this.country = user.getCountry();
		this.headimgurl = user.getHeadimgurl();
		// Stored in seconds without conversion, so bounds passed to WechatFansDao.selectFans must
		// also be seconds. A millisecond bound is 1000 times larger; for example,
		// System.currentTimeMillis() as end would reach far beyond now.
		this.subscribeTime = user.getSubscribe_time();
		this.remark = user.getRemark();
		this.groupid = user.getGroupid();
		this.subscribe = user.getSubscribe();
		// Writes a comma after each tag id, so [3, 7] becomes "3,7," and a single tag 5 becomes
		// "5,". A null or empty list leaves tagidList null rather than an empty string.
		List<Integer> tagids = user.getTagid_list();
		if (tagids != null && !tagids.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			for (Integer tagid : tagids) {
				// A null element in the list is appended as the text null, since
				// StringBuilder.append(Object) writes null that way.
				sb.append(tagid).append(",");
			}
			this.tagidList = sb.toString();
		}
	}

	/**
	 * Ids come from the jc_wechat_fans row of the generator table in blocks of 10.
	 * WechatFansDao.deleteAllFans removes rows but does not reset this sequence.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_wechat_fans", pkColumnValue = "jc_wechat_fans", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_wechat_fans")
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
	 * 获取昵称
	 * @return 昵称
	 */
	@Column(name = "nickname", nullable = true, length = 150)
	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * 获取性别
	 * @return 性别
	 */
	@Column(name = "sex", nullable = true, length = 6)
	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	/**
	 * 获取城市
	 * @return 城市
	 */
	@Column(name = "city", nullable = true, length = 100)
	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * 获取省份
	 * @return 省份
	 */
	@Column(name = "province", nullable = true, length = 100)
	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	/**
	 * 获取国家
	 * @return 国家
	 */
	@Column(name = "country", nullable = true, length = 100)
	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * 获取头像
	 * @return 头像
	 */
	@Column(name = "headimgurl", nullable = true, length = 500)
	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	/**
	 * 获取关注时间(秒级时间戳)
	 * @return 关注时间
	 */
	@Column(name = "subscribe_time", nullable = true, length = 20)
	public Long getSubscribeTime() {
		return subscribeTime;
	}

	public void setSubscribeTime(Long subscribeTime) {
		this.subscribeTime = subscribeTime;
	}

	/**
	 * 获取备注
	 * @return 备注
	 */
	@Column(name = "remark", nullable = true, length = 150)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 获取分组id
	 * @return 分组id
	 */
	@Column(name = "groupid", nullable = true, length = 11)
	public Integer getGroupid() {
		return groupid;
	}

	public void setGroupid(Integer groupid) {
		this.groupid = groupid;
	}

	/**
	 * 获取标签id列表
	 * @return 标签id列表
	 */
	@Column(name = "tagid_list", nullable = true, length = 500)
	public String getTagidList() {
		// To parse, split on commas. String.split(",") already drops the empty trailing piece, so
		// "3,7," yields 3 and 7. The column holds at most 500 characters.
		return tagidList;
	}

	public void setTagidList(String tagidList) {
		this.tagidList = tagidList;
	}

	/**
	 * 获取是否关注
	 * @return 是否关注
	 */
	@Column(name = "subscribe", nullable = true, length = 6)
	public Integer getSubscribe() {
		return subscribe;
	}

	public void setSubscribe(Integer subscribe) {
		this.subscribe = subscribe;
	}

	/**
	 * 获取是否黑名单
	 * @return 是否黑名单
	 */
	@Column(name = "is_black_list", nullable = true)
	public Boolean getIsBlackList() {
		// Stays null unless a caller sets it, since the UserInfoResponse constructor does not copy
		// it.
		return isBlackList;
	}

	public void setIsBlackList(Boolean isBlackList) {
		this.isBlackList = isBlackList;
	}

	/**
	 * 获取会员ID
	 * @return 会员ID
	 */
	@Column(name = "member_id", nullable = true, length = 11)
	public Integer getMemberId() {
		// Null until a caller links the fan to a member; the constructor never sets it, nor
		// username.
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	/**
	 * 获取会员用户名
	 * @return 会员用户名
	 */
	@Column(name = "username", nullable = true, length = 150)
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
