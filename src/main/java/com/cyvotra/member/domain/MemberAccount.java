/*
 * Maps one member's account row: a money balance, a point score, an experience value, a
 * red-envelope amount, and the payment password with its salt. The row shares its primary key with
 * its Member through @MapsId, so the id comes from the linked member and not from a generator.
 * Callers run init on a new account before saving it. The four counter columns are declared
 * not-null, and init gives any unset one a zero.
 */
package com.cyvotra.member.domain;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * MemberAccount entity.
 */

@Entity
@Table(name = "jc_member_account")
public class MemberAccount extends AbstractDomain<Integer> implements
		Serializable {

	// Fields

	private static final long serialVersionUID = 1L;

	private Integer id;
	/**
	 * Balance, score and experience are the only fields with Excel annotations, so Excel imports
	 * and exports carry them as columns 4, 5 and 6 in that order.
	 */
	@Excel(name="余额(单位:元)",isImportField="true",width=14,orderNum="4")
	private BigDecimal balance;
	@Excel(name="积分",isImportField="true",width=14,orderNum="5")
	private Integer score;
	@Excel(name="成长值",isImportField="true",width=14,orderNum="6")
	private Integer exp;
	private BigDecimal redEnvelope;
	private String payPassword;
	private String salt;
	private Member member;

	// Constructors

	/**
	 * default constructor
	 */
	public MemberAccount() {
		
	}
    /**
     * Fills only null fields, so values already set are kept. For example, a new account with
     * balance 5.00 keeps 5.00 and gets score 0, experience 0 and red envelope 0.
     */
    public void init(){
    	if(getScore()==null){
    		setScore(0);
    	}
    	if(getRedEnvelope()==null){
    		setRedEnvelope(BigDecimal.ZERO);
    	}
    	if(getExp()==null){
    		setExp(0);
    	}
    	if(getBalance()==null){
    		setBalance(BigDecimal.ZERO);
    	}
    }
	// Property accessors
	@Id
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@MapsId
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name="id", nullable = false)
	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	/**
	 * Twelve integer digits and two decimals, so the largest balance that validation accepts is
	 * 999999999999.99.
	 */
	@NotNull
	@Digits(integer = 12, fraction = 2)
	@Column(name = "balance", nullable = false, length = 14)
	public BigDecimal getBalance() {
		return this.balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	@NotNull
	@Digits(integer = 11, fraction = 0)
	@Column(name = "score", nullable = false, length = 11)
	public Integer getScore() {
		return this.score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	@NotNull
	@Digits(integer = 50, fraction = 0)
	@Column(name = "exp", nullable = false, length = 11)
	public Integer getExp() {
		return this.exp;
	}

	public void setExp(Integer exp) {
		this.exp = exp;
	}

	@Digits(integer = 12, fraction = 2)
	@Column(name = "red_enve", nullable = false, length = 12)
	public BigDecimal getRedEnvelope() {
		return redEnvelope;
	}

	public void setRedEnvelope(BigDecimal redEnvelope) {
		this.redEnvelope = redEnvelope;
	}

	@Length(max = 50)
	@Column(name = "pay_password", nullable = true, length = 50)
	public String getPayPassword() {
		return payPassword;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

	/**
	 * Up to 150 characters, and null is allowed, as for the pay password above.
	 */
	@Length(max = 150)
	@Column(name = "obfuscation_code", nullable = true, length = 150)
	public String getSalt() {
		return this.salt;
	}

	public void setSalt(String salt) {
		this.salt = salt;
	}
}
