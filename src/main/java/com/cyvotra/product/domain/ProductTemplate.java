/*
 * Maps jc_product_template rows, each a named content block that belongs to a store. storeId is
 * the writable store_id column and fulfils IBaseStore. The lazy store association reads the same
 * column and never writes it. The id comes from a table generator that reserves ten ids at a time.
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
 * 商品展示模板: a store's top or bottom block for product detail pages
 * (ProductTxt.topTpl / bottomTpl).
 */
@Entity
@Table(name = "jc_product_template")
public class ProductTemplate extends AbstractDomain<Integer> implements Serializable, IBaseStore {

	private static final long serialVersionUID = 1L;

	/** 编号 */
	private Integer id;
	/** 模板名称 */
	private String name;
	/** 模板内容 */
	private String content;
	/** 店铺id */
	private Integer storeId;
	/** 店铺 */
	private Store store;

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_product_template", pkColumnValue = "jc_product_template", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_product_template")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Optional: only a 150-character limit is validated, so a template may be saved without a
	 * name.
	 */
	@Length(max = 150)
	@Column(name = "template_name", length = 150)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Mapped as a long text column (no length limit is applied to it).
	 */
	@Column(name = "template_content", length = 715827882)
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Setting this id is what writes store_id. The store association keeps the previously loaded
	 * store until the entity is reloaded.
	 */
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
	 * Read-only and lazy, so accessing it outside an open session fails if it is not yet loaded.
	 * Change the owner through storeId.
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
