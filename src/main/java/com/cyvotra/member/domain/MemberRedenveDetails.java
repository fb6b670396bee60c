/*
 * Maps one red envelope ledger entry to a row of jc_member_redenve_details: who it belongs to, the
 * amount, how it applies, and an optional image. A caller fills the scalar fields through the
 * eight-argument constructor. memberId and resourceId are the only properties that write the
 * member_id and resource_id columns. The member and imageResource associations read those same
 * columns lazily and are filled by JPA when a row is loaded. Setting them on a new object
 * therefore stores nothing. The row keeps only this change, not a running balance.
 */
package com.cyvotra.member.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.io.Serializable;
import java.math.BigDecimal;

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
 * 会员红包明细: one row per change of a member's red envelope amount.
 */
@Entity
@Table(name = "jc_member_redenve_details")
public class MemberRedenveDetails extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 会员用户名 */
	private String username;
	/** 业务单号 */
	private String businessNum;
	/** 来源名称 */
	private String sourceName;
	/** 红包变化金额 */
	private BigDecimal redEnve;
	/** 计算方式 (CalcuatorType.ADD / REDUCE) */
	private Integer calculatorType;
	/** 备注 */
	private String remark;
	/** 会员id */
	private Integer memberId;
	/** 图片资源id */
	private Integer resourceId;
	/** 所属会员 */
	private Member member;
	/** 图片资源 */
	private ResourcesSpaceData imageResource;

	/**
	 * No-argument constructor that JPA uses to create instances when it loads rows.
	 */
	public MemberRedenveDetails() {
	}

	/**
	 * A new detail row; the associations stay unset.
	 */
	public MemberRedenveDetails(String username, String businessNum, String sourceName, BigDecimal redEnve,
			Integer calculatorType, String remark, Integer memberId, Integer resourceId) {
		this.username = username;
		this.businessNum = businessNum;
		this.sourceName = sourceName;
		this.redEnve = redEnve;
		this.calculatorType = calculatorType;
		this.remark = remark;
		this.memberId = memberId;
		// resourceId may be passed as null, because resource_id is nullable; member_id is not
		// nullable, so memberId must not be null.
		this.resourceId = resourceId;
	}

	/**
	 * Ids are drawn ten at a time from the generator row jc_member_redenve_details, so consecutive
	 * inserts across restarts can skip values.
	 */
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_member_redenve_details", pkColumnValue = "jc_member_redenve_details", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_member_redenve_details")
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
	 * red_enve is not null and is declared with two decimal places: 0.50 fits that scale, while
	 * 12.345 has one digit more than the column describes.
	 */
	@Column(name = "red_enve", nullable = false, precision = 10, scale = 2)
	public BigDecimal getRedEnve() {
		return redEnve;
	}

	public void setRedEnve(BigDecimal redEnve) {
		this.redEnve = redEnve;
	}

	/**
	 * Not null: every entry must state how its amount applies before it can be inserted.
	 */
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
	 * The writable member_id lives only in this property; the member association beside it reads
	 * the same column but never writes it.
	 */
	@Column(name = "member_id", nullable = false)
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	@Column(name = "resource_id")
	public Integer getResourceId() {
		return resourceId;
	}

	public void setResourceId(Integer resourceId) {
		this.resourceId = resourceId;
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
	 * Changes only the in-memory reference. Because the join column is neither insertable nor
	 * updatable, the stored member_id keeps following memberId.
	 */
	public void setMember(Member member) {
		this.member = member;
	}

	/**
	 * Read-only: resourceId writes resource_id.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "resource_id", insertable = false, updatable = false)
	public ResourcesSpaceData getImageResource() {
		return imageResource;
	}

	/**
	 * A resource set here is not saved; only resourceId changes resource_id, and the two can
	 * disagree until the entity is reloaded.
	 */
	public void setImageResource(ResourcesSpaceData imageResource) {
		this.imageResource = imageResource;
	}
}
