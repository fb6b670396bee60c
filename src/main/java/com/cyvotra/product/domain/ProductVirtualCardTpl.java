/*
 * Maps jc_product_virtual_card_tpl as a JPA entity. It is a store-owned template with a name, a
 * structure description, a usage URL and two counters, cards loaded and cards used. init() fills
 * null counters with zero, so unboxing them after init() cannot hit a null. storeId is the
 * writable store column, and the lazy store association only reads it.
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
import javax.validation.constraints.NotBlank;

import org.hibernate.validator.constraints.Length;

/**
 * 虚拟卡券模板: a store's kind of virtual card, with the number of cards loaded (total) and handed
 * out (useNumber). Virtual products point to it (jc_product.virtual_card_template_id).
 */
@Entity
@Table(name = "jc_product_virtual_card_tpl")
public class ProductVirtualCardTpl extends AbstractDomain<Integer> implements Serializable, IBaseStore {

	private static final long serialVersionUID = 1L;

	/** 编号 */
	private Integer id;
	/** 模板名称 */
	private String name;
	/** 卡券结构内容 */
	private String strutContent;
	/** 卡密总数 */
	private Integer total;
	/** 已使用数 */
	private Integer useNumber;
	/** 使用网址 */
	private String useWeb;
	/** 店铺id */
	private Integer storeId;
	/** 店铺 */
	private Store store;

	/**
	 * Starts both counters at zero when they are not set.
	 */
	public void init() {
		// Each counter is checked on its own: a template with total 40 and a null useNumber ends
		// with 40 and 0.
		if (getTotal() == null) {
			setTotal(0);
		}
		if (getUseNumber() == null) {
			setUseNumber(0);
		}
	}

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_product_virtual_card_tpl", pkColumnValue = "jc_product_virtual_card_tpl", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_product_virtual_card_tpl")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@NotBlank
	@Length(max = 150)
	@Column(name = "tpl_name", nullable = false, length = 150)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Length(max = 2000)
	@Column(name = "strut_content", length = 2000)
	public String getStrutContent() {
		return strutContent;
	}

	public void setStrutContent(String strutContent) {
		this.strutContent = strutContent;
	}

	/**
	 * An Integer has at most 10 digits, so this 11-digit bound accepts every value the field can
	 * hold.
	 */
	@Digits(integer = 11, fraction = 0)
	@Column(name = "total")
	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	/**
	 * Same bound as total; init() starts it at 0 when it is null.
	 */
	@Digits(integer = 11, fraction = 0)
	@Column(name = "use_number")
	public Integer getUseNumber() {
		return useNumber;
	}

	public void setUseNumber(Integer useNumber) {
		this.useNumber = useNumber;
	}

	@Length(max = 255)
	@Column(name = "use_web", length = 255)
	public String getUseWeb() {
		return useWeb;
	}

	public void setUseWeb(String useWeb) {
		this.useWeb = useWeb;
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

	/**
	 * Lazy and read-only on store_id; the owning store changes only through setStoreId.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}
}
