/*
 * Maps one row of jc_store_present, a store's request to withdraw money: the amount, how it is
 * paid out, the receiving account and bank, the store it belongs to, and a status holding one of
 * the four TRADE_STATUS_* codes. The constructor fills the request-time fields and leaves
 * bankName, bankNameExt, tradeNo and finshTime null, which only their setters fill. storeId writes
 * store_id, while the store association reads the same column and is never written through.
 */
package com.cyvotra.store.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseStore;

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

/**
 * 店铺提现记录: requested by the store, audited by the platform, then transferred.
 */
@Entity
@Table(name = "jc_store_present")
public class StorePresent extends AbstractDomain<Integer> implements IBaseStore, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 提现状态: 审核中. StorePresentServiceImpl.audit compares it with == to a boxed Integer, which
	 * holds for these small (cached) values.
	 */
	public static final Integer TRADE_STATUS_AUDIT = 1;
	/** 提现状态: 审核不通过 */
	public static final Integer TRADE_STATUS_AUDITNOPASS = 2;
	/** 提现状态: 转账失败 */
	public static final Integer TRADE_STATUS_FAILTRADE = 3;
	/** 提现状态: 提现完成 */
	public static final Integer TRADE_STATUS_OVER = 4;

	/**
	 * Null until the table generator assigns it on persist; ids come in blocks of ten, so gaps are
	 * normal.
	 */
	private Integer id;
	/** 提现单号 */
	private String presentCode;
	/** 提现金额 */
	private BigDecimal money;
	/** 到账方式 */
	private String accountTypeCode;
	/** 提现状态 (TRADE_STATUS_*) */
	private Integer status;
	/** 备注 */
	private String remark;
	/** 收款账号 */
	private String account;
	/** 收款账户名 */
	private String accountUsername;
	/** 收款银行 */
	private String bankName;
	/** 收款支行 */
	private String bankNameExt;
	/** 店铺id */
	private Integer storeId;
	/** 店铺名称 */
	private String storeName;
	/** 店铺用户名 */
	private String storeUsername;
	/** 第三方交易号 */
	private String tradeNo;
	/** 完成时间 */
	private Date finshTime;

	/** 所属店铺 */
	private Store store;

	/**
	 * JPA builds loaded rows through this no-argument constructor.
	 */
	public StorePresent() {
	}

	/**
	 * Several neighbouring parameters are Strings, and accountUsername comes last rather than next
	 * to account, so a swapped argument still compiles; match call sites against this order.
	 * Status is taken as given, since nothing here defaults it.
	 */
	public StorePresent(String presentCode, BigDecimal money, String accountTypeCode, Integer status, String remark,
			String account, Integer storeId, String storeName, String storeUsername, String accountUsername) {
		this.presentCode = presentCode;
		this.money = money;
		this.accountTypeCode = accountTypeCode;
		this.status = status;
		this.remark = remark;
		this.account = account;
		this.storeId = storeId;
		this.storeName = storeName;
		this.storeUsername = storeUsername;
		this.accountUsername = accountUsername;
	}

	@Override
	@Id
	@TableGenerator(name = "jc_store_present", pkColumnValue = "jc_store_present", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_present")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "present_code", length = 50)
	public String getPresentCode() {
		return presentCode;
	}

	public void setPresentCode(String presentCode) {
		this.presentCode = presentCode;
	}

	/**
	 * Precision 10 and scale 2 limit a withdrawal to 99999999.99 with two decimal places.
	 */
	@Column(name = "money", precision = 10, scale = 2)
	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	/**
	 * A code of up to 20 characters; this class defines no values for it.
	 */
	@Column(name = "account_type_code", length = 20)
	public String getAccountTypeCode() {
		return accountTypeCode;
	}

	public void setAccountTypeCode(String accountTypeCode) {
		this.accountTypeCode = accountTypeCode;
	}

	/**
	 * One of the TRADE_STATUS_* codes; null on an instance built with the no-argument constructor
	 * until it is set.
	 */
	@Column(name = "status")
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@Column(name = "remark", length = 500)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Column(name = "account", length = 150)
	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	@Column(name = "account_username", length = 150)
	public String getAccountUsername() {
		return accountUsername;
	}

	public void setAccountUsername(String accountUsername) {
		this.accountUsername = accountUsername;
	}

	@Column(name = "bank_name", length = 150)
	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	@Column(name = "bank_name_ext", length = 150)
	public String getBankNameExt() {
		return bankNameExt;
	}

	public void setBankNameExt(String bankNameExt) {
		this.bankNameExt = bankNameExt;
	}

	@Override
	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	@Column(name = "store_name", length = 150)
	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	@Column(name = "store_username", length = 150)
	public String getStoreUsername() {
		return storeUsername;
	}

	public void setStoreUsername(String storeUsername) {
		this.storeUsername = storeUsername;
	}

	/**
	 * Left null by the constructor; only setTradeNo fills it.
	 */
	@Column(name = "trade_no", length = 100)
	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	/**
	 * TIMESTAMP keeps both the date and the time of day; null until set, since no constructor
	 * fills it.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "finsh_time")
	public Date getFinshTime() {
		return finshTime;
	}

	public void setFinshTime(Date finshTime) {
		this.finshTime = finshTime;
	}

	/**
	 * Read-only over store_id: storeId writes the column.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	@JSONField(serialize = false)
	public Store getStore() {
		// fastjson skips this property, so serializing a withdrawal does not load the lazy store.
		return store;
	}

	/**
	 * Does not write store_id; setStoreId does.
	 */
	public void setStore(Store store) {
		this.store = store;
	}
}
