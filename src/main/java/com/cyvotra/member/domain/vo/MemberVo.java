/*
 * Serializable bean holding the display fields of one member. Counters and money (exp, score,
 * balance, red envelope) are held with the level's name and image URL and the head image
 * reference, so a page can render without loading the entity. Every field starts null and is
 * filled only through its setter; nothing here derives or checks a value.
 */
package com.cyvotra.member.domain.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 前台会员信息: the display copy of the signed-in member that FrontUtils puts into the page model
 * as "user" (no password or salt).
 */
public class MemberVo implements Serializable {

	/**
	 * An explicit serialVersionUID keeps the class identity stable across recompiles, so copies
	 * serialized before a field change can still be read back as long as the change is compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** 会员id */
	private Integer id;
	/** 用户名 */
	private String username;
	/** 昵称 */
	private String nickname;
	/** 真实姓名 */
	private String name;
	/** 手机号 */
	private String phone;
	/** 邮箱 */
	private String email;
	/** 是否启用 */
	private Boolean enabled;
	/** 生日 (formatted, "" when unknown) */
	private String birthday;
	/** 性别 */
	private Integer gender;
	/** 头像地址 */
	private String headImgUrl;
	/** 头像资源id */
	private Integer headImgId;
	/** 成长值 */
	private Integer exp;
	/** 红包 */
	private BigDecimal redEnvelope;
	/** 余额 */
	private BigDecimal balance;
	/** 积分 */
	private Integer score;
	/** 等级名称 */
	private String levelName;
	/** 等级图标地址 */
	private String levelImageUrl;
	/** 是否设置支付密码 (1 已设置, 2 未设置) */
	private Integer isSetPayPassword;
	/** 是否开店 */
	private Boolean isOpenStore;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Boxed Boolean: it is null until set, so unboxing it in a condition would throw;
	 * Boolean.TRUE.equals(...) treats null as false.
	 */
	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public Integer getHeadImgId() {
		return headImgId;
	}

	public void setHeadImgId(Integer headImgId) {
		this.headImgId = headImgId;
	}

	public Integer getExp() {
		return exp;
	}

	public void setExp(Integer exp) {
		this.exp = exp;
	}

	public BigDecimal getRedEnvelope() {
		return redEnvelope;
	}

	public void setRedEnvelope(BigDecimal redEnvelope) {
		this.redEnvelope = redEnvelope;
	}

	/**
	 * BigDecimal equals compares scale too, so 1.0 and 1.00 are unequal; compare amounts with
	 * compareTo, which returns 0 for them.
	 */
	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getLevelImageUrl() {
		return levelImageUrl;
	}

	public void setLevelImageUrl(String levelImageUrl) {
		this.levelImageUrl = levelImageUrl;
	}

	/**
	 * An Integer code rather than a Boolean: test for 1 (set) or 2 (not set), and treat null as
	 * unknown.
	 */
	public Integer getIsSetPayPassword() {
		return isSetPayPassword;
	}

	public void setIsSetPayPassword(Integer isSetPayPassword) {
		this.isSetPayPassword = isSetPayPassword;
	}

	/**
	 * Boxed Boolean, like enabled: null until a setter runs.
	 */
	public Boolean getIsOpenStore() {
		return isOpenStore;
	}

	public void setIsOpenStore(Boolean isOpenStore) {
		this.isOpenStore = isOpenStore;
	}
}
