/*
 * Maps one product's entry in a promote: its discount or special price, its purchase limit and its
 * time window. Ids come from a table generator. The two foreign keys are written from different
 * sides: product_id through the plain productId value, and promote_id through the promote
 * association. Each pair must therefore be changed on its writable side for the change to reach
 * the database.
 */
package com.cyvotra.promote.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.product.domain.Product;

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
 * 促销活动商品 (单品折扣/特价活动的商品) POJO类
 */
@Entity
@Table(name = "jc_promote_product")
public class PromoteProduct extends AbstractDomain<Integer> implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer id;
	// 商品id
	private Integer productId;
	// 活动id
	private Integer promoteId;
	// 折扣(几折, 如 8.5)
	private BigDecimal discount;
	// 特价
	private BigDecimal specialPrice;
	// 限购数量
	private Integer limitNum;
	// 活动开始时间
	private Date beginTime;
	// 活动结束时间
	private Date endTime;

	private Product product;
	private Promote promote;

	/**
	 * The generator keeps its next value in a row keyed by this table's name and reserves 10 ids
	 * at a time. Inserts within one block need no extra query, but ids left unused in a block are
	 * skipped.
	 */
	@Override
	@Id
	@Column(unique = true, nullable = false)
	@TableGenerator(name = "jc_promote_product", pkColumnValue = "jc_promote_product", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_promote_product")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "product_id")
	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	/**
	 * Read-only copy of promote_id. The value stored comes from the promote association.
	 */
	@Column(name = "promote_id", insertable = false, updatable = false)
	public Integer getPromoteId() {
		return promoteId;
	}

	/**
	 * This only changes the in-memory value. To move the row to another promote, call setPromote.
	 */
	public void setPromoteId(Integer promoteId) {
		this.promoteId = promoteId;
	}

	/**
	 * Scale 2 stores a discount such as 8.5 as 8.50. Both discount and specialPrice are nullable,
	 * so a row may carry either one, both or neither.
	 */
	@Column(name = "discount", precision = 10, scale = 2)
	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	@Column(name = "special_price", precision = 10, scale = 2)
	public BigDecimal getSpecialPrice() {
		return specialPrice;
	}

	public void setSpecialPrice(BigDecimal specialPrice) {
		this.specialPrice = specialPrice;
	}

	/**
	 * Nullable, so a row without a purchase limit keeps this null rather than zero.
	 */
	@Column(name = "limit_num")
	public Integer getLimitNum() {
		return limitNum;
	}

	public void setLimitNum(Integer limitNum) {
		this.limitNum = limitNum;
	}

	/**
	 * TIMESTAMP keeps both the date and the time of day, so a window that starts and ends on the
	 * same day keeps its hours. Both ends of the window are nullable.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "begin_time")
	public Date getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(Date beginTime) {
		this.beginTime = beginTime;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "end_time")
	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	/**
	 * Read-only: product_id is written through productId.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_id", insertable = false, updatable = false)
	public Product getProduct() {
		return product;
	}

	/**
	 * This does not change product_id. Set productId to link the row to another product.
	 */
	public void setProduct(Product product) {
		this.product = product;
	}

	/**
	 * This association owns promote_id (Promote.addDiscountProducts sets it).
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "promote_id")
	public Promote getPromote() {
		return promote;
	}

	public void setPromote(Promote promote) {
		this.promote = promote;
	}
}
