/*
 * Logs one change of a member's growth value as a JPA entity mapped to jc_member_growth_detail.
 * Each row keeps the amount, a calculator type, a source name and a remark, plus the member's id
 * and username stored as copied values. The member association uses the same member_id column but
 * is read-only, so only memberId decides which member a row is written for.
 */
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

import org.hibernate.validator.constraints.Length;

/**
 * 会员成长值明细: one row per change of a member's growth value (exp).
 */
@Entity
@Table(name = "jc_member_growth_detail")
public class MemberGrowthDetail extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 会员用户名 */
	private String username;
	/** 来源名称 */
	private String sourceName;
	/** 计算方式 (CalcuatorType.ADD / REDUCE) */
	private Integer calculatorType;
	/** 成长值变化值 */
	private Integer exp;
	/** 备注 */
	private String remark;
	/** 会员id */
	private Integer memberId;
	/** 所属会员 */
	private Member member;

	/**
	 * The no-argument constructor lets JPA create instances when it loads rows.
	 */
	public MemberGrowthDetail() {
	}

	/**
	 * A new detail row; the member association stays unset.
	 */
	public MemberGrowthDetail(String username, String sourceName, Integer calculatorType, Integer exp,
			String remark, Integer memberId) {
		// The username is stored as a plain value, so a row keeps the name that was passed in when
		// it was written even if the member's name changes later.
		this.username = username;
		this.sourceName = sourceName;
		this.calculatorType = calculatorType;
		this.exp = exp;
		this.remark = remark;
		this.memberId = memberId;
	}

	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_member_growth_detail", pkColumnValue = "jc_member_growth_detail", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_member_growth_detail")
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

	@Length(max = 150)
	@Column(name = "source_name", length = 150)
	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	/**
	 * Required by the column; the constructor passes the value through without checking it against
	 * any known types.
	 */
	@Column(name = "calculator_type", nullable = false)
	public Integer getCalculatorType() {
		return calculatorType;
	}

	public void setCalculatorType(Integer calculatorType) {
		this.calculatorType = calculatorType;
	}

	/**
	 * Required by the column; the entity makes no range or sign check on the amount.
	 */
	@Column(name = "exp", nullable = false)
	public Integer getExp() {
		return exp;
	}

	public void setExp(Integer exp) {
		this.exp = exp;
	}

	@Length(max = 255)
	@Column(name = "remark", length = 255)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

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
	 * Setting this does not change member_id; it only fills the in-memory reference, which
	 * otherwise loads lazily on first access.
	 */
	public void setMember(Member member) {
		this.member = member;
	}
}
