/*
 * Maps one store top-up to jc_store_recharge, holding the amount, the trade status and the payer's
 * bank details. The constructor fills only what is known when the record is created; the pay type,
 * gateway trade number, finish time and bank fields are set later through setters. store_id is
 * written only through storeId, while the Store reference is read-only. The link to the matching
 * account detail is an ordinary writable foreign key.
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
 * 店铺充值记录: made by generateTradeNo, paid through a gateway, completed by successTrade.
 */
@Entity
@Table(name = "jc_store_recharge")
public class StoreRecharge extends AbstractDomain<Integer> implements IBaseStore, Serializable {

	private static final long serialVersionUID = 1L;

	/** 交易状态: 待支付 */
	public static final Integer TRADE_STATUS_TOTRADE = 1;
	/** 交易状态: 已完成 */
	public static final Integer TRADE_STATUS_OFFTRADE = 2;

	/**
	 * Assigned by the table generator on persist.
	 */
	private Integer id;
	/** 充值单号 */
	private String businessNo;
	/** 充值金额 */
	private BigDecimal money;
	/** 交易状态 (TRADE_STATUS_*) */
	private Integer status;
	/** 备注 */
	private String remark;
	/** 支付方式 1 支付宝 2 微信 3 银联 */
	private String payTypeCode;
	/** 第三方交易号 */
	private String tradeNo;
	/** 完成时间 */
	private Date finishTime;
	/** 付款账号 */
	private String account;
	/** 付款账户名 */
	private String accountUsername;
	/** 付款银行 */
	private String blankName;
	/** 付款支行 */
	private String blankNameExt;
	/** 店铺id */
	private Integer storeId;

	/** 所属店铺 */
	private Store store;
	/** 对应的资金明细 */
	private StoreAccountDetail storeAccountDetail;

	/**
	 * JPA needs a no-argument constructor to build the entity when it loads a row.
	 */
	public StoreRecharge() {
	}

	/**
	 * @param accountUsername the payer's name; StoreRechargeServiceImpl.generateTradeNo passes the
	 *                        store name
	 */
	public StoreRecharge(String businessNo, BigDecimal money, Integer status, String remark, String accountUsername,
			Integer storeId) {
		// id is left null so the generator assigns it, and payTypeCode, tradeNo, finishTime and
		// the bank fields stay null until they are set.
		this.businessNo = businessNo;
		this.money = money;
		this.status = status;
		this.remark = remark;
		this.accountUsername = accountUsername;
		this.storeId = storeId;
	}

	/**
	 * Ids come from the generator row "jc_store_recharge" in blocks of ten.
	 */
	@Override
	@Id
	@TableGenerator(name = "jc_store_recharge", pkColumnValue = "jc_store_recharge", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_recharge")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "business_no", length = 50)
	public String getBusinessNo() {
		return businessNo;
	}

	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}

	/**
	 * precision 10 with scale 2 allows at most eight digits before the point, so the largest
	 * amount the column holds is 99999999.99.
	 */
	@Column(name = "money", precision = 10, scale = 2)
	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	/**
	 * Expected to hold TRADE_STATUS_TOTRADE (1) or TRADE_STATUS_OFFTRADE (2); the setter accepts
	 * any Integer.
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

	/**
	 * Stored as text, so compare it with string codes such as "1", not with integers.
	 */
	@Column(name = "pay_type_code", length = 20)
	public String getPayTypeCode() {
		return payTypeCode;
	}

	public void setPayTypeCode(String payTypeCode) {
		this.payTypeCode = payTypeCode;
	}

	@Column(name = "trade_no", length = 100)
	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	/**
	 * TIMESTAMP keeps both the date and the time of completion.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "finish_time")
	public Date getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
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

	@Column(name = "blank_name", length = 150)
	public String getBlankName() {
		return blankName;
	}

	public void setBlankName(String blankName) {
		this.blankName = blankName;
	}

	@Column(name = "blank_name_ext", length = 150)
	public String getBlankNameExt() {
		return blankNameExt;
	}

	public void setBlankNameExt(String blankNameExt) {
		this.blankNameExt = blankNameExt;
	}

	/**
	 * This is the only property that writes store_id, so it must be set for the record to belong
	 * to a store.
	 */
	@Override
	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	/**
	 * Read-only over store_id: storeId writes the column.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	@JSONField(serialize = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	/**
	 * account_detail_id is insertable and updatable, so setting this reference is what writes the
	 * column. The lazy proxy must be read inside an open Hibernate session, and JSONField keeps
	 * fastjson from touching it during serialization.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "account_detail_id")
	@JSONField(serialize = false)
	public StoreAccountDetail getStoreAccountDetail() {
		return storeAccountDetail;
	}

	public void setStoreAccountDetail(StoreAccountDetail storeAccountDetail) {
		this.storeAccountDetail = storeAccountDetail;
	}
}
