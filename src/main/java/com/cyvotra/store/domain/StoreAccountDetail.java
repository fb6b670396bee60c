/*
 * Maps one row of jc_store_account_detail, the record of a single change to a store account: which
 * amount changed (capitalChangeType, one of the MONEY_* codes), in which direction
 * (calculatorType), by how much (money) and from what starting amount (beforeMoney). JPA reads and
 * writes the row through the annotated getters, and the id comes from a table generator on first
 * persist. The owning account is linked only through storeId, which writes store_id. The
 * storeAccount association over the same column is load-only, so a new row needs storeId set
 * before it is saved.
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
 * 店铺资金明细 (the ledger of a store account): one row per change of one of its three amounts.
 */
@Entity
@Table(name = "jc_store_account_detail")
public class StoreAccountDetail extends AbstractDomain<Integer> implements IBaseStore, Serializable {

	private static final long serialVersionUID = 1L;

	/** 资金类型: 账户余额 */
	public static final Integer MONEY_ACCOUNT = 1;
	/** 资金类型: 保证金 */
	public static final Integer MONEY_ASSURE = 2;
	/** 资金类型: 冻结金额 */
	public static final Integer MONEY_ICE = 3;

	/**
	 * Stays null on a new instance until the generator assigns it when the row is persisted.
	 */
	private Integer id;
	/** 业务单号 */
	private String businessNo;
	/** 第三方交易号 */
	private String tradeNo;
	/** 店铺id */
	private Integer storeId;
	/** 店铺名称 */
	private String storeName;
	/** 店铺用户名 */
	private String userName;
	/** 资金类型 (MONEY_*) */
	private Integer capitalChangeType;
	/** 增减 (CalcuatorType.ADD / REDUCE) */
	private Integer calculatorType;
	/** 变动金额 */
	private BigDecimal money;
	/** 变动前金额 */
	private BigDecimal beforeMoney;
	/** 备注 */
	private String remark;

	/** 所属店铺账户 */
	private StoreAccount storeAccount;

	/**
	 * JPA needs this no-argument constructor to build instances when loading rows.
	 */
	public StoreAccountDetail() {
	}

	/**
	 * Fills every column except the id; storeAccount stays null and is not needed, since storeId
	 * alone links the row. No resulting amount is stored: with beforeMoney 100.00, money 20.00 and
	 * a reducing calculatorType the account ends at 80.00, so readers derive it from these three
	 * values.
	 */
	public StoreAccountDetail(String businessNo, String tradeNo, Integer storeId, String storeName, String userName,
			Integer capitalChangeType, Integer calculatorType, BigDecimal money, BigDecimal beforeMoney, String remark) {
		this.businessNo = businessNo;
		this.tradeNo = tradeNo;
		this.storeId = storeId;
		this.storeName = storeName;
		this.userName = userName;
		this.capitalChangeType = capitalChangeType;
		this.calculatorType = calculatorType;
		this.money = money;
		this.beforeMoney = beforeMoney;
		this.remark = remark;
	}

	@Override
	@Id
	@TableGenerator(name = "jc_store_account_detail", pkColumnValue = "jc_store_account_detail", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_account_detail")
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

	@Column(name = "trade_no", length = 100)
	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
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

	@Column(name = "user_name", length = 150)
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	@Column(name = "capital_change_type")
	public Integer getCapitalChangeType() {
		return capitalChangeType;
	}

	public void setCapitalChangeType(Integer capitalChangeType) {
		this.capitalChangeType = capitalChangeType;
	}

	@Column(name = "calculator_type")
	public Integer getCalculatorType() {
		return calculatorType;
	}

	public void setCalculatorType(Integer calculatorType) {
		this.calculatorType = calculatorType;
	}

	/**
	 * Precision 10 with scale 2 allows at most eight digits before the point, so the largest
	 * amount is 99999999.99.
	 */
	@Column(name = "money", precision = 10, scale = 2)
	public BigDecimal getMoney() {
		return money;
	}

	public void setMoney(BigDecimal money) {
		this.money = money;
	}

	@Column(name = "before_money", precision = 10, scale = 2)
	public BigDecimal getBeforeMoney() {
		return beforeMoney;
	}

	public void setBeforeMoney(BigDecimal beforeMoney) {
		this.beforeMoney = beforeMoney;
	}

	@Column(name = "remark", length = 500)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Read-only over store_id (the account shares the store's id): storeId writes the column.
	 * Owning side of StoreAccount.storeAccountDetailList.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	@JSONField(serialize = false)
	public StoreAccount getStoreAccount() {
		// fastjson skips this property, so turning a detail into JSON neither loads the lazy
		// account nor walks back into the account's detail list.
		return storeAccount;
	}

	public void setStoreAccount(StoreAccount storeAccount) {
		this.storeAccount = storeAccount;
	}
}
