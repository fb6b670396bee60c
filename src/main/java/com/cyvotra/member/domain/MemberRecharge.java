/*
 * Maps one member recharge to a row of jc_member_recharge, with the JPA annotations on the
 * getters, so Hibernate reads and writes through the properties. A caller builds it with the
 * six-argument constructor and persists it while the pay type, trade number and finish time are
 * still null. Their columns are nullable, so that first insert succeeds. The same row is completed
 * later by setter calls for those three fields and the status. No method here changes status on
 * its own; every transition comes from a setter call.
 */
package com.cyvotra.member.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.math.BigDecimal;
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

import org.hibernate.validator.constraints.Length;

/**
 * 会员充值记录: created pending (MemberConstants.TRADE_STATUS_TO_BE_TRADE), completed when the
 * payment gateway confirms it (MemberConstants.RECHARGE_STATUS_COMPLETED).
 */
@Entity
@Table(name = "jc_member_recharge")
public class MemberRecharge extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 充值单号 */
	private String businessNo;
	/** 充值金额 */
	private BigDecimal money;
	/** 状态 (MemberConstants) */
	private Integer status;
	/** 备注 */
	private String remark;
	/** 充值账户 (会员用户名) */
	private String account;
	/** 会员id */
	private Integer memberId;
	/** 支付方式 (1 支付宝, 2 微信, 3 银联, 5 小程序) */
	private Integer payTypeCode;
	/** 第三方交易流水号 */
	private String tradeNo;
	/** 完成时间 */
	private Date finishTime;

	/**
	 * No-argument constructor that JPA uses to create instances when it loads rows; every field
	 * starts null.
	 */
	public MemberRecharge() {
	}

	/**
	 * A new recharge; the pay type, trade number and finish time are set later.
	 */
	public MemberRecharge(String businessNo, BigDecimal money, Integer status, String remark, String account,
			Integer memberId) {
		// id is not set here, so it stays null until persist, when the table generator assigns it.
		this.businessNo = businessNo;
		this.money = money;
		this.status = status;
		this.remark = remark;
		this.account = account;
		this.memberId = memberId;
	}

	/**
	 * Ids come from the generator row keyed jc_member_recharge; with allocationSize 10 the
	 * provider reserves ten values per trip to that table, so ids rise in blocks and can leave
	 * gaps, for example after a restart.
	 */
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_member_recharge", pkColumnValue = "jc_member_recharge", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_member_recharge")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Length(max = 50)
	@Column(name = "business_no", nullable = false, length = 50)
	public String getBusinessNo() {
		return businessNo;
	}

	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}

	/**
	 * The column is declared with 10 digits, 2 of them after the point, so the largest amount it
	 * describes is 99999999.99; these figures shape the column and do not round the BigDecimal
	 * held here.
	 */
	@Column(name = "money", nullable = false, precision = 10, scale = 2)
	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	/**
	 * This class gives status no default, so the constructor or setStatus must supply it before
	 * insert, since the column is not null.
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

	@Column(name = "member_id", nullable = false)
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	@Column(name = "pay_type_code")
	public Integer getPayTypeCode() {
		return payTypeCode;
	}

	public void setPayTypeCode(Integer payTypeCode) {
		this.payTypeCode = payTypeCode;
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
	 * Stored with both date and time; it stays null until set, which the nullable column allows
	 * while a recharge is unfinished.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "finish_time")
	public Date getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
	}
}
