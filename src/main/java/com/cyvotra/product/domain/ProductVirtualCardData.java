/*
 * Maps jc_product_virtual_card_data as a JPA entity: one card's data and secret, its code, a used
 * or unused status, and the store and template it belongs to. storeId and tplId are the columns
 * that are actually written. The store and virtualCardTpl associations read the same columns
 * lazily and are never inserted or updated through. Calling init() before a new card is saved
 * gives it a status.
 */
package com.cyvotra.product.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.store.domain.Store;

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
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * 虚拟卡券卡密: one card of a template, handed to a buyer when a virtual order is paid.
 */
@Entity
@Table(name = "jc_product_virtual_card_data")
public class ProductVirtualCardData extends AbstractDomain<Integer> implements Serializable, IBaseStore {

	private static final long serialVersionUID = 1L;

	/** 状态: 未使用 */
	public static final Integer CARD_DATA_STATUS_NOT_USED = 0;
	/** 状态: 已使用 */
	public static final Integer CARD_DATA_STATUS_USED = 1;

	/** 编号 */
	private Integer id;
	/** 卡号/卡券数据 */
	private String cardData;
	/** 卡密 */
	private String keyValue;
	/** 卡券编码 */
	private String skuCode;
	/** 状态: CARD_DATA_STATUS_* */
	private Integer status;
	/** 店铺id */
	private Integer storeId;
	/** 模板id */
	private Integer tplId;
	/** 店铺 */
	private Store store;
	/** 模板 */
	private ProductVirtualCardTpl virtualCardTpl;

	/**
	 * A card without a status starts unused.
	 */
	public void init() {
		// Only a null status is replaced, so calling init() on a card already marked used leaves
		// it used.
		if (getStatus() == null) {
			setStatus(CARD_DATA_STATUS_NOT_USED);
		}
	}

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_product_virtual_card_data", pkColumnValue = "jc_product_virtual_card_data", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_product_virtual_card_data")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Length(max = 500)
	@Column(name = "card_data", length = 500)
	public String getCardData() {
		return cardData;
	}

	public void setCardData(String cardData) {
		this.cardData = cardData;
	}

	@Length(max = 255)
	@Column(name = "key_value", length = 255)
	public String getKeyValue() {
		return keyValue;
	}

	public void setKeyValue(String keyValue) {
		this.keyValue = keyValue;
	}

	@Length(max = 100)
	@Column(name = "sku_code", length = 100)
	public String getSkuCode() {
		return skuCode;
	}

	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}

	/**
	 * The property is named status but the column is card_status, so JPQL and Querydsl use status
	 * while native SQL uses card_status.
	 */
	@Column(name = "card_status", length = 6)
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	@Override
	@Digits(integer = 11, fraction = 0)
	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	@Digits(integer = 11, fraction = 0)
	@Column(name = "tpl_id")
	public Integer getTplId() {
		return tplId;
	}

	public void setTplId(Integer tplId) {
		this.tplId = tplId;
	}

	/**
	 * Read-only on store_id: setStore changes nothing in the database, and the store loads on
	 * first access inside an open session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	/**
	 * The same holds for tpl_id: to move a card to another template, set tplId; setVirtualCardTpl
	 * only changes the in-memory reference.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "tpl_id", insertable = false, updatable = false)
	public ProductVirtualCardTpl getVirtualCardTpl() {
		return virtualCardTpl;
	}

	public void setVirtualCardTpl(ProductVirtualCardTpl virtualCardTpl) {
		this.virtualCardTpl = virtualCardTpl;
	}
}
