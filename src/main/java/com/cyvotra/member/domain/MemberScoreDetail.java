/*
 * Maps one score ledger entry to a row of jc_member_score_detail: the member, the point change,
 * how it applies, and a business type from the BUSINESS_TYPE_* constants. A caller builds it with
 * the eight-argument constructor. memberId writes member_id, while the member association only
 * reads that column. The image link works differently from the red envelope details: there is no
 * resourceId property, and resourcesSpaceData itself writes resource_id. The image is therefore
 * stored only by setting the associated entity.
 */
package com.cyvotra.member.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.resource.domain.ResourcesSpaceData;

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

import org.hibernate.validator.constraints.Length;

/**
 * 会员积分明细: one row per change of a member's score.
 */
@Entity
@Table(name = "jc_member_score_detail")
public class MemberScoreDetail extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 业务类型: 会员注册 */
	public static final Integer BUSINESS_TYPE_REGISTER = 1;
	/** 业务类型: 每日登录 */
	public static final Integer BUSINESS_TYPE_SIGN_IN = 2;
	/** 业务类型: 交易 (下单、权益赠送) */
	public static final Integer BUSINESS_TYPE_TRADE = 3;
	/** 业务类型: 订单评价 */
	public static final Integer BUSINESS_TYPE_COMMENT = 4;

	private Integer id;
	/** 会员用户名 */
	private String username;
	/** 业务单号 */
	private String businessNum;
	/** 来源名称 */
	private String sourceName;
	/** 积分变化值 */
	private Integer score;
	/** 计算方式 (CalcuatorType.ADD / REDUCE) */
	private Integer calculatorType;
	/** 备注 */
	private String remark;
	/** 业务类型 (BUSINESS_TYPE_*) */
	private Integer businessType;
	/** 会员id */
	private Integer memberId;
	/** 所属会员 */
	private Member member;
	/** 关联图片资源 */
	private ResourcesSpaceData resourcesSpaceData;

	/**
	 * No-argument constructor that JPA uses to create instances when it loads rows.
	 */
	public MemberScoreDetail() {
	}

	/**
	 * A new detail row; the member association and the image stay unset.
	 */
	public MemberScoreDetail(String username, String businessNum, String sourceName, Integer score,
			Integer calculatorType, String remark, Integer memberId, Integer businessType) {
		// businessType comes last, after memberId, unlike the field order. Swapping those two
		// Integer arguments compiles and stores each value in the other's column.
		this.username = username;
		this.businessNum = businessNum;
		this.sourceName = sourceName;
		this.score = score;
		this.calculatorType = calculatorType;
		this.remark = remark;
		this.memberId = memberId;
		this.businessType = businessType;
	}

	/**
	 * Ids are reserved ten at a time from the generator row jc_member_score_detail.
	 */
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_member_score_detail", pkColumnValue = "jc_member_score_detail", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_member_score_detail")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Length(max = 150)
	@Column(name = "username", length = 150)
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@Length(max = 50)
	@Column(name = "business_num", length = 50)
	public String getBusinessNum() {
		return businessNum;
	}

	public void setBusinessNum(String businessNum) {
		this.businessNum = businessNum;
	}

	@Length(max = 150)
	@Column(name = "source_name", length = 150)
	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	/**
	 * Not null; the row keeps only this change, for example 5 points, and no running balance.
	 */
	@Column(name = "score", nullable = false)
	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	@Column(name = "calculator_type", nullable = false)
	public Integer getCalculatorType() {
		return calculatorType;
	}

	public void setCalculatorType(Integer calculatorType) {
		this.calculatorType = calculatorType;
	}

	@Length(max = 255)
	@Column(name = "remark", length = 255)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * business_type is nullable, so rows written without a type load with null here. The constants
	 * are Integer objects, so compare values with equals rather than ==.
	 */
	@Column(name = "business_type")
	public Integer getBusinessType() {
		return businessType;
	}

	public void setBusinessType(Integer businessType) {
		this.businessType = businessType;
	}

	/**
	 * The only writable path to member_id, which must be set before insert because the column is
	 * not null.
	 */
	@Column(name = "member_id", nullable = false)
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	/**
	 * Read-only: memberId writes member_id.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "member_id", insertable = false, updatable = false)
	public Member getMember() {
		return member;
	}

	/**
	 * Changes only the in-memory reference; the stored member_id keeps following memberId.
	 */
	public void setMember(Member member) {
		this.member = member;
	}

	/**
	 * Unlike member, this join column is insertable and updatable, so the entity held here decides
	 * resource_id on save, and null clears it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "resource_id")
	public ResourcesSpaceData getResourcesSpaceData() {
		return resourcesSpaceData;
	}

	/**
	 * No cascade is declared, so the resource passed in is not saved through this entity.
	 */
	public void setResourcesSpaceData(ResourcesSpaceData resourcesSpaceData) {
		this.resourcesSpaceData = resourcesSpaceData;
	}
}
