/*
 * Records one withdrawal request of a member as a JPA entity mapped to jc_member_present. The
 * amount, account type, status, business number and member id are required columns; the payee
 * account fields, the trade number and the finish time are optional. The status column carries the
 * request through its states, and the remark can hold a reason alongside it. The member
 * association is a read-only view over member_id, so memberId alone decides the owner.
 */
package com.cyvotra.member.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.validator.constraints.Length;

/**
 * 会员提现记录: created awaiting audit (MemberConstants.PRESENT_STATUS_TO_BE_AUDITED), then either
 * rejected or failed (PRESENT_STATUS_FAIL) or transferred (TRADE_STATUS_OFFTRADE).
 */
@Entity
@Table(name = "jc_member_present")
public class MemberPresent extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 提现单号 */
	private String businessNo;
	/** 提现金额 */
	private BigDecimal money;
	/** 提现账户类型 (1 支付宝) */
	private Integer accountTypeCode;
	/** 状态 (MemberConstants) */
	private Integer status;
	/** 备注 (also the reason of a rejection or failure) */
	private String remark;
	/** 收款账户 */
	private String account;
	/** 收款账户姓名 */
	private String accountUsername;
	/** 会员id */
	private Integer memberId;
	/** 第三方交易流水号 */
	private String tradeNo;
	/** 完成时间 */
	private Date finishTime;
	/** 提现会员 */
	private Member member;

	/**
	 * The no-argument constructor lets JPA create instances when it loads rows.
	 */
	public MemberPresent() {
	}

	/**
	 * A new withdrawal request; the trade number and finish time are set when it is transferred.
	 */
	public MemberPresent(String businessNo, BigDecimal money, Integer accountTypeCode, Integer status,
			String remark, String account, Integer memberId) {
		// accountUsername is not among the arguments, so it stays null until it is set separately.
		this.businessNo = businessNo;
		this.money = money;
		this.accountTypeCode = accountTypeCode;
		this.status = status;
		this.remark = remark;
		this.account = account;
		this.memberId = memberId;
	}

	/**
	 * Ids are reserved ten at a time from the jc_member_present row of the generator table, so
	 * they can skip numbers.
	 */
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_member_present", pkColumnValue = "jc_member_present", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_member_present")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Validation limits the length to 50 but does not reject a blank number; only the non-null
	 * column stops a null one.
	 */
	@Length(max = 50)
	@Column(name = "business_no", nullable = false, length = 50)
	public String getBusinessNo() {
		return businessNo;
	}

	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}

	/**
	 * With precision 10 and scale 2, the column holds at most eight digits before the decimal
	 * point, so 99999999.99 is the largest amount it can store.
	 */
	@Column(name = "money", nullable = false, precision = 10, scale = 2)
	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	/**
	 * Required by the column; the constructor passes the code through without checking it.
	 */
	@Column(name = "account_type_code", nullable = false)
	public Integer getAccountTypeCode() {
		return accountTypeCode;
	}

	public void setAccountTypeCode(Integer accountTypeCode) {
		this.accountTypeCode = accountTypeCode;
	}

	/**
	 * Required by the column, so every request must have a status from the moment it is created.
	 */
	@Column(name = "status", nullable = false)
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@Length(max = 255)
	@Column(name = "remark", length = 255)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Length(max = 150)
	@Column(name = "account", length = 150)
	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	@Length(max = 150)
	@Column(name = "account_username", length = 150)
	public String getAccountUsername() {
		return accountUsername;
	}

	public void setAccountUsername(String accountUsername) {
		this.accountUsername = accountUsername;
	}

	@Column(name = "member_id", nullable = false)
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	@Length(max = 100)
	@Column(name = "trade_no", length = 100)
	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	/**
	 * Stored as a full timestamp with both date and time.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "finish_time")
	public Date getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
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
	 * Setting this alone never changes member_id, because its join column is neither insertable
	 * nor updatable.
	 */
	public void setMember(Member member) {
		this.member = member;
	}
}
