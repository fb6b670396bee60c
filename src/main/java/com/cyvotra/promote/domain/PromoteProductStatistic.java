/*
 * Accumulates the order count and order amount for one product within one promote, and records the
 * owning store through IBaseStore's getStoreId. Ids come from a table generator that reserves
 * blocks of 10. The product, promote and store associations are all read-only views, so
 * product_id, promote_id and store_id are written only through their plain Integer values.
 */
package com.cyvotra.promote.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.product.domain.Product;
import com.cyvotra.store.domain.Store;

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
 * 促销活动商品统计 POJO类: paid orders and amount of one product in one promote.
 */
@Entity
@Table(name = "jc_promote_product_statistic")
public class PromoteProductStatistic extends AbstractDomain<Integer> implements Serializable, IBaseStore {
	private static final long serialVersionUID = 1L;

	private Integer id;
	// 订单总金额
	private BigDecimal orderAmount;
	// 订单总数
	private Integer orderNum;
	// 商品id
	private Integer productId;
	// 活动id
	private Integer promoteId;
	// 店铺id
	private Integer storeId;

	private Product product;
	private Promote promote;
	private Store store;

	/**
	 * Ids are drawn 10 at a time from the generator row keyed by this table name, so inserts
	 * within one block need no extra query.
	 */
	@Override
	@Id
	@Column(unique = true, nullable = false)
	@TableGenerator(name = "jc_promote_product_statistic", pkColumnValue = "jc_promote_product_statistic", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_promote_product_statistic")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * There is no init step here, unlike CouponStatistic, so orderAmount and orderNum must be
	 * non-null before the row is saved, as their columns are declared nullable = false.
	 */
	@Column(name = "order_amount", nullable = false, precision = 10, scale = 2)
	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	@Column(name = "order_num", nullable = false)
	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	@Column(name = "product_id")
	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	@Column(name = "promote_id")
	public Integer getPromoteId() {
		return promoteId;
	}

	public void setPromoteId(Integer promoteId) {
		this.promoteId = promoteId;
	}

	/**
	 * Supplies the store id that IBaseStore requires. It reads the plain store_id value, so it
	 * works without loading the lazy Store.
	 */
	@Override
	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_id", insertable = false, updatable = false)
	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "promote_id", insertable = false, updatable = false)
	public Promote getPromote() {
		return promote;
	}

	public void setPromote(Promote promote) {
		this.promote = promote;
	}

	/**
	 * Setting store here leaves store_id unchanged. Only setStoreId writes it, and the same holds
	 * for product and promote.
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
