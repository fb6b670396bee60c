/*
 * Records one money movement on a member account. Each row holds a trade type and way, a required
 * business number, an optional trade number, a change type, the amount moved, a balance figure, a
 * state and the trade time. Each row belongs to one member through memberId. The Member
 * association reads the same column but is neither inserted nor updated, so only memberId decides
 * which member a row is saved under. Ids come from a table-backed generator.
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
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * MemberAccountDetail entity.
 */
@Entity
@Table(name = "jc_member_account_details")
public class MemberAccountDetail extends AbstractDomain<Integer> implements Serializable {
	// Fields
	private static final long serialVersionUID = 1L;
	/**
	 * Drawn from the jc_member_account_details generator row in blocks of 10, so ids within a
	 * block are handed out without a database round trip, and unused ones can leave gaps.
	 */
	private Integer id;
	private String tradeTypeCode;
	/**
	 * Validation limits this to a single digit, and null is allowed.
	 */
	private Integer tradeWayCode;
	private String businessNo;
	private String tradeNo;
	private Integer changeType;
	private BigDecimal tradeMoney;
	private BigDecimal balance;
	private Integer state;
	private Date tradingTime;
	private Integer memberId;
	
	private Member member;

	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_member_account_details", pkColumnValue = "jc_member_account_details", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_member_account_details")
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@NotBlank
	@Length(max = 50)
	@Column(name = "trade_type_code", nullable = false, length = 50)
	public String getTradeTypeCode() {
		return tradeTypeCode;
	}

	public void setTradeTypeCode(String tradeTypeCode) {
		this.tradeTypeCode = tradeTypeCode;
	}

	@Digits(integer = 1, fraction = 0)
	@Column(name = "trade_way_code", nullable = true, length = 1)
	public Integer getTradeWayCode() {
		return tradeWayCode;
	}

	public void setTradeWayCode(Integer tradeWayCode) {
		this.tradeWayCode = tradeWayCode;
	}

	/**
	 * Must be non-blank and at most 20 characters, while the trade number below may be null and
	 * run up to 50.
	 */
	@NotBlank
	@Length(max = 20)
	@Column(name = "business_no", nullable = false, length = 20)
	public String getBusinessNo() {
		return businessNo;
	}

	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}

	@Length(max = 50)
	@Column(name = "trade_no", nullable = true, length = 50)
	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	@Digits(integer = 6, fraction = 0)
	@Column(name = "change_type", nullable = true, length = 6)
	public Integer getChangeType() {
		return changeType;
	}

	public void setChangeType(Integer changeType) {
		this.changeType = changeType;
	}

	/**
	 * Both this and balance allow 12 integer digits and 2 decimals. For example, 1234.56 passes,
	 * while 1234.567 fails the fraction limit.
	 */
	@NotNull
	@Digits(integer = 12, fraction = 2)
	@Column(name = "trade_money", nullable = false, length = 14)
	public BigDecimal getTradeMoney() {
		return tradeMoney;
	}

	public void setTradeMoney(BigDecimal tradeMoney) {
		this.tradeMoney = tradeMoney;
	}

	@NotNull
	@Digits(integer = 12, fraction = 2)
	@Column(name = "balance", nullable = false, length = 14)
	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	/**
	 * Required, with up to six digits, and stored in the state_identity column.
	 */
	@NotNull
	@Digits(integer = 6, fraction = 0)
	@Column(name = "state_identity", nullable = false, length = 6)
	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	@NotNull
	@Column(name = "trading_time", nullable = false, length = 19)
	public Date getTradingTime() {
		return tradingTime;
	}

	public void setTradingTime(Date tradingTime) {
		this.tradingTime = tradingTime;
	}

	/**
	 * Set this, not member, before saving, because the member join below is read-only on
	 * member_id.
	 */
	@NotNull
	@Digits(integer = 11, fraction = 0)
	@Column(name = "member_id", nullable = false)
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}
	
	/**
	 * A lazily loaded view of the member named by member_id. Calling setMember alone changes
	 * nothing in the database.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="member_id",insertable=false,updatable=false)
	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}


	// Constructors

	/** full constructor */
	public MemberAccountDetail(String tradeTypeCode, Integer tradeWayCode, String businessNo, String tradeNo,
			Integer changeType, BigDecimal tradeMoney, BigDecimal balance, Integer state, Date tradingTime,
			Integer memberId) {
		// Fills every column field except id, which the generator assigns on persist, and leaves
		// member null until it is loaded.
		super();
		this.tradeTypeCode = tradeTypeCode;
		this.tradeWayCode = tradeWayCode;
		this.businessNo = businessNo;
		this.tradeNo = tradeNo;
		this.changeType = changeType;
		this.tradeMoney = tradeMoney;
		this.balance = balance;
		this.state = state;
		this.tradingTime = tradingTime;
		this.memberId = memberId;
	}

	/**
	 * JPA needs this no-argument constructor to build instances when reading rows.
	 */
	public MemberAccountDetail() {
		super();
	}

}
