/*
 * Stores the company details a member supplies for VAT special invoices, as a JPA entity mapped to
 * jc_member_invoice_qualified. All six company fields must be non-blank and no longer than their
 * columns, so bean validation rejects bad input before it reaches the database. The owning member
 * is referenced by the raw memberId column. A one-to-one association over the same column gives
 * read access to the Member.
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
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.validation.constraints.NotBlank;

import org.hibernate.validator.constraints.Length;

/**
 * 会员增值税专用发票资质: the company data a VAT special invoice is issued to, one per member.
 */
@Entity
@Table(name = "jc_member_invoice_qualified")
public class MemberInvoiceQualified extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 单位名称 */
	private String companyName;
	/** 纳税人识别码 */
	private String taxpayerNum;
	/** 注册地址 */
	private String registerAddress;
	/** 注册电话 */
	private String registerPhone;
	/** 开户银行 */
	private String bankName;
	/** 银行账户 */
	private String bankAccount;
	/** 会员id */
	private Integer memberId;
	/** 所属会员 */
	private Member member;

	/**
	 * Ids are reserved ten at a time from the jc_member_invoice_qualified row of the generator
	 * table, so they need not be consecutive.
	 */
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_member_invoice_qualified", pkColumnValue = "jc_member_invoice_qualified", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_member_invoice_qualified")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * NotBlank also rejects a value made only of spaces, which the non-null column alone would
	 * accept.
	 */
	@NotBlank
	@Length(max = 150)
	@Column(name = "company_name", nullable = false, length = 150)
	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * At most 50 characters, matching the column, so a 51-character value fails validation before
	 * it reaches the database.
	 */
	@NotBlank
	@Length(max = 50)
	@Column(name = "taxpayer_num", nullable = false, length = 50)
	public String getTaxpayerNum() {
		return taxpayerNum;
	}

	public void setTaxpayerNum(String taxpayerNum) {
		this.taxpayerNum = taxpayerNum;
	}

	@NotBlank
	@Length(max = 255)
	@Column(name = "register_address", nullable = false, length = 255)
	public String getRegisterAddress() {
		return registerAddress;
	}

	public void setRegisterAddress(String registerAddress) {
		this.registerAddress = registerAddress;
	}

	@NotBlank
	@Length(max = 50)
	@Column(name = "register_phone", nullable = false, length = 50)
	public String getRegisterPhone() {
		return registerPhone;
	}

	public void setRegisterPhone(String registerPhone) {
		this.registerPhone = registerPhone;
	}

	@NotBlank
	@Length(max = 150)
	@Column(name = "bank_name", nullable = false, length = 150)
	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	/**
	 * Kept as text, so any leading zeros of the account number are preserved.
	 */
	@NotBlank
	@Length(max = 50)
	@Column(name = "bank_account", nullable = false, length = 50)
	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	/**
	 * Required; this raw column is what links the row to its member when it is inserted.
	 */
	@Column(name = "member_id", nullable = false)
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	/**
	 * Read-only: memberId writes member_id. Member.invoiceQualified is mapped by this property.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "member_id", insertable = false, updatable = false)
	public Member getMember() {
		return member;
	}

	/**
	 * Changing this reference alone never moves the row to another member, because its join column
	 * is neither insertable nor updatable.
	 */
	public void setMember(Member member) {
		this.member = member;
	}
}
