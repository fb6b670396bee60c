/*
 * Persists a store's money account as a JPA entity whose mapping is read from its getters, holding
 * balance, frozen amount, bond amount and payment password data. The account shares its primary
 * key with its Store through the one-to-one mapping. It lazily exposes the account and bond detail
 * rows that point back to it through their storeAccount field. The string constants at the end
 * each take one %s value to describe recharges, withdrawals, settlements and bond changes.
 */
package com.cyvotra.store.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.MapsId;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 商家账户实体
 *
 */
@Entity
@Table(name="jc_store_account")
public class StoreAccount extends AbstractDomain<Integer> implements Serializable{

	private static final long serialVersionUID = 1L;
	private Integer id;
	private BigDecimal balance;
	private BigDecimal frozenMoney;
	private BigDecimal bondMoney;
	private Store store;
	private List<StoreAccountDetail> storeAccountDetailList;
	private List<StoreBondDetail> storeBondDetailList;
	private Boolean red;//是否标红(临时字段)
	private String payPassword;//支付密码
	private String salt;
	
	/**
	 * Not mapped to any column, so the flag lives only in memory and is null on an account freshly
	 * loaded from the database.
	 */
	@Transient
	public Boolean getRed() {
		return red;
	}
	public void setRed(Boolean red) {
		this.red = red;
	}
	
	@Id
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	
	/**账户余额*/
	@Column(name="balance",nullable=false, length=14)
	public BigDecimal getBalance() {
		return balance;
	}
	/**
	 * Balance, frozenMoney and bondMoney all map to non-null columns, so each needs a value before
	 * an insert.
	 */
	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}
	
	/**冻结金额*/
	@Column(name="frozen_money",nullable=false, length=14)
	public BigDecimal getFrozenMoney() {
		return frozenMoney;
	}
	public void setFrozenMoney(BigDecimal frozenMoney) {
		this.frozenMoney = frozenMoney;
	}
	
	/**保证金金额 缴纳保证金余额金额*/
	@Column(name="bond_money",nullable=false, length=14)
	public BigDecimal getBondMoney() {
		return bondMoney;
	}
	public void setBondMoney(BigDecimal bondMoney) {
		this.bondMoney = bondMoney;
	}

	//支付密码
	@Column(name = "pay_password",length = 50)
	public String getPayPassword() {
		return payPassword;
	}
	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}
	
	//混淆码
	@Column(name = "obfuscation_code",length = 150)
	public String getSalt() {
		return salt;
	}
	public void setSalt(String salt) {
		this.salt = salt;
	}
	
	@MapsId
	@OneToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="id")
	public Store getStore() {
		return store;
	}
	public void setStore(Store store) {
		this.store = store;
	}
	
	/**
	 * Inverse side owned by StoreAccountDetail.storeAccount, so adding to this list alone writes
	 * no link.
	 */
	@OneToMany(fetch=FetchType.LAZY,mappedBy="storeAccount")
	public List<StoreAccountDetail> getStoreAccountDetailList() {
		return storeAccountDetailList;
	}
	public void setStoreAccountDetailList(
			List<StoreAccountDetail> storeAccountDetailList) {
		this.storeAccountDetailList = storeAccountDetailList;
	}
	
	@OneToMany(fetch=FetchType.LAZY,mappedBy="storeAccount")
	public List<StoreBondDetail> getStoreBondDetailList() {
		return storeBondDetailList;
	}
	public void setStoreBondDetailList(List<StoreBondDetail> storeBondDetailList) {
		this.storeBondDetailList = storeBondDetailList;
	}

	
	/*商家资金信息*/
	public final static String STORE_ACCOUNT_RECHARGE = "店铺余额充值,充值金额:%s";
	/**
	 * Each template holds one %s placeholder; formatting with an amount of 100.00 puts 100.00 in
	 * its place.
	 */
	public final static String STORE_ACCOUNT_PRESENT = "店铺余额提现,提现金额:%s";
	public final static String STORE_ACCOUNT_ACCOUNTS = "店铺结算,结算金额:%s";
	public final static String STORE_ACCOUNT_ADUIT_FAIL ="店铺提现失败,原因:%s";
	
	//商家保证金信息
	public final static String STORE_ACCOUNT_QUIT_SERVICE = "取消店铺服务,金额:%s";
	public final static String STORE_ACCOUNT_OPEN_SERVICE = "开通店铺服务,金额:%s";
	public final static String STORE_ACCOUNT_SENDBACK_BOND = "保证金大于额定保证金，退至余额:%s";
	public final static String STORE_ACCOUNT_SUPPLENT_BOND = "保证金小于额定保证金，补齐金额:%s";
	public final static String STORE_ACCOUNT_QUIT_BOND = "退回保证金金额:%s";
}
