/*
 * Maps one row of jc_store_consume_record, a payment a store made to the platform, with its kind
 * (consumeType), the business and third-party numbers, pay type and amount. Store name and
 * username are kept in the row alongside storeId. storeId writes store_id, while the store
 * association reads the same column and is never written through.
 */
package com.cyvotra.store.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseStore;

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

/**
 * 店铺消费记录: what a store paid the platform for (promotion sign-up fees, marketing services).
 */
@Entity
@Table(name = "jc_store_consume_record")
public class StoreConsumeRecord extends AbstractDomain<Integer> implements IBaseStore, Serializable {

	private static final long serialVersionUID = 1L;

	/** 消费类型: 平台活动报名费 */
	public static final Integer CONSUMETYPE_SYSTEM_EVENT = 1;
	/** 消费类型: 营销服务费 */
	public static final Integer CONSUMETYPE_SYSTEM_SERVER = 2;

	private Integer id;
	/** 消费类型 (CONSUMETYPE_*) */
	private Integer consumeType;
	/** 业务单号 */
	private String businessNo;
	/** 第三方交易号 */
	private String tradeNo;
	/** 店铺id */
	private Integer storeId;
	/** 店铺名称 */
	private String storeName;
	/** 店铺用户名 */
	private String storeUsername;
	/** 支付方式 */
	private Integer payType;
	/** 金额 */
	private BigDecimal amount;
	/** 备注 */
	private String remark;

	/** 所属店铺 */
	private Store store;

	/**
	 * The table generator reserves ids ten at a time, so a new record has no id until it is
	 * persisted.
	 */
	@Override
	@Id
	@TableGenerator(name = "jc_store_consume_record", pkColumnValue = "jc_store_consume_record", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_consume_record")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Holds a CONSUMETYPE_* code, though the mapping itself accepts any integer.
	 */
	@Column(name = "consume_type")
	public Integer getConsumeType() {
		return consumeType;
	}

	public void setConsumeType(Integer consumeType) {
		this.consumeType = consumeType;
	}

	@Column(name = "business_no", length = 50)
	public String getBusinessNo() {
		return businessNo;
	}

	public void setBusinessNo(String businessNo) {
		this.businessNo = businessNo;
	}

	@Column(name = "trade_no", length = 100)
	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	/**
	 * Overrides IBaseStore, letting store-scoped code read the owner; this is the only property
	 * that writes store_id.
	 */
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

	@Column(name = "pay_type")
	public Integer getPayType() {
		return payType;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	/**
	 * Precision 10 and scale 2 cap the amount at 99999999.99 and keep two decimal places.
	 */
	@Column(name = "amount", precision = 10, scale = 2)
	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	@Column(name = "remark", length = 500)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Read-only over store_id: storeId writes the column.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	@JSONField(serialize = false)
	public Store getStore() {
		// Lazy and left out of fastjson output, so serializing a record does not load the store.
		return store;
	}

	/**
	 * Setting the store changes nothing in store_id; call setStoreId to move a record to another
	 * store.
	 */
	public void setStore(Store store) {
		this.store = store;
	}
}
