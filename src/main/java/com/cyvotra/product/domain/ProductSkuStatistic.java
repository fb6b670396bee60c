/*
 * Keeps daily, monthly and total sales counters for one SKU in jc_product_sku_statistics. The id
 * has no generator: @MapsId on sku makes the row's key the SKU's key. The product link writes
 * product_id on its own. init replaces null counters with zero, so arithmetic on a new row does
 * not meet a null.
 */
package com.cyvotra.product.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractIdDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.constraints.Digits;

/**
 * Sales counters for one SKU. The row shares its primary key with the SKU, like
 * ProductStatistic does with the product.
 */
@Entity
@Table(name = "jc_product_sku_statistics")
public class ProductSkuStatistic extends AbstractIdDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 编号 (= SKU id) */
	private Integer id;
	/** 日销量 */
	private Integer daySales;
	/** 月销量 */
	private Integer monthSales;
	/** 总销量 */
	private Integer totalSales;
	/** SKU */
	private ProductSku sku;
	/** 商品 */
	private Product product;

	/**
	 * Replaces null counters with zero.
	 */
	public void init() {
		// Each counter is checked on its own, so values already set are kept. For example, day
		// null, month 5 and total null become 0, 5 and 0.
		if (getDaySales() == null) {
			setDaySales(0);
		}
		if (getMonthSales() == null) {
			setMonthSales(0);
		}
		if (getTotalSales() == null) {
			setTotalSales(0);
		}
	}

	@Id
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Digits(integer = 11, fraction = 0)
	@Column(name = "day_sales")
	public Integer getDaySales() {
		return daySales;
	}

	public void setDaySales(Integer daySales) {
		this.daySales = daySales;
	}

	@Digits(integer = 11, fraction = 0)
	@Column(name = "month_sales")
	public Integer getMonthSales() {
		return monthSales;
	}

	public void setMonthSales(Integer monthSales) {
		this.monthSales = monthSales;
	}

	@Digits(integer = 11, fraction = 0)
	@Column(name = "total_sales")
	public Integer getTotalSales() {
		return totalSales;
	}

	public void setTotalSales(Integer totalSales) {
		this.totalSales = totalSales;
	}

	/**
	 * Shares column id with the primary key, so the SKU must already have an id when this row is
	 * saved. It is lazy and hidden from fastjson.
	 */
	@MapsId
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id")
	@JSONField(serialize = false)
	public ProductSku getSku() {
		return sku;
	}

	public void setSku(ProductSku sku) {
		this.sku = sku;
	}

	/**
	 * Writable and lazy. It is the only mapping of product_id here, and it is hidden from JSON.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_id")
	@JSONField(serialize = false)
	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}
}
