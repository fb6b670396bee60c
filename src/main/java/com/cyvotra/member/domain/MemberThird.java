package com.cyvotra.member.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.hibernate.validator.constraints.Length;

/**
 * 会员第三方账号绑定: one row per member, third-party type ("wechat", ...) and app id. thirdId is
 * the id the third party gives the user under that app (for WeChat the openid).
 */
@Entity
@Table(name = "jc_member_third")
public class MemberThird extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 会员id */
	private Integer memberId;
	/** 第三方类型编码 (wechat ...) */
	private String thirdTypeCode;
	/** 第三方应用id (appid) */
	private String appId;
	/** 第三方用户标识 (openid) */
	private String thirdId;
	/** 会员用户名 */
	private String username;
	/** 所属会员 */
	private Member member;

	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_member_third", pkColumnValue = "jc_member_third", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_member_third")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "member_id", nullable = false)
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	@Length(max = 50)
	@Column(name = "third_type_code", nullable = false, length = 50)
	public String getThirdTypeCode() {
		return thirdTypeCode;
	}

	public void setThirdTypeCode(String thirdTypeCode) {
		this.thirdTypeCode = thirdTypeCode;
	}

	@Length(max = 100)
	@Column(name = "app_id", length = 100)
	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	@Length(max = 150)
	@Column(name = "third_id", nullable = false, length = 150)
	public String getThirdId() {
		return thirdId;
	}

	public void setThirdId(String thirdId) {
		this.thirdId = thirdId;
	}

	@Length(max = 150)
	@Column(name = "username", length = 150)
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * Read-only: memberId writes member_id. Member.memberThirds is mapped by this property.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "member_id", insertable = false, updatable = false)
	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	/**
	 * The openid under appId, which is the thirdId of the binding (JSAPI payments send it to
	 * WeChat).
	 */
	@Transient
	public String getOpenId() {
		return thirdId;
	}
}
