/*
 * Maps a store's payout account to jc_store_settlement_account, covering the account number and
 * name, a numeric account type and the bank and branch. The owning store is written through
 * storeId and read back through a lazy, read-only reference that fastjson skips. isDefault is a
 * plain column, and no code in this class limits a store to one default account.
 */
package com.cyvotra.store.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseStore;

import java.io.Serializable;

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
 * 店铺结算账户 (the bank or Alipay account a store is paid out to).
 */
@Entity
@Table(name = "jc_store_settlement_account")
public class StoreSettlementAccount extends AbstractDomain<Integer> implements IBaseStore, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Assigned by the table generator on persist.
	 */
	private Integer id;
	/** 账号 */
	private String account;
	/** 账户名 */
	private String accountName;
	/** 账户类型 */
	private Integer accountType;
	/** 开户银行 */
	private String bankName;
	/** 开户支行 */
	private String bankExt;
	/** 是否默认账户 */
	private Boolean isDefault;
	/** 所属店铺id */
	private Integer storeId;

	/** 所属店铺 */
	private Store store;

	/**
	 * Ids come from the generator row "jc_store_settlement_account" in blocks of ten.
	 */
	@Override
	@Id
	@TableGenerator(name = "jc_store_settlement_account", pkColumnValue = "jc_store_settlement_account", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_settlement_account")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "account", length = 150)
	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	@Column(name = "account_name", length = 150)
	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	/**
	 * An integer code whose meanings are not defined in this class.
	 */
	@Column(name = "account_type")
	public Integer getAccountType() {
		return accountType;
	}

	public void setAccountType(Integer accountType) {
		this.accountType = accountType;
	}

	@Column(name = "bank_name", length = 150)
	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	@Column(name = "bank_ext", length = 150)
	public String getBankExt() {
		return bankExt;
	}

	public void setBankExt(String bankExt) {
		this.bankExt = bankExt;
	}

	/**
	 * Boolean wrapper: null when the column is NULL, so test it against Boolean.TRUE rather than
	 * unboxing it.
	 */
	@Column(name = "is_default")
	public Boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * The only writer of store_id; setStore does not update it.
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
	 * Read-only over store_id: storeId writes the column. Owning side of
	 * Store.storeSettlementAccountList.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	@JSONField(serialize = false)
	public Store getStore() {
		// JSONField keeps fastjson from following the lazy store reference when an account is
		// serialized.
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}
}
