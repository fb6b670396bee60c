/*
 * Holds one coupon's counters (gets, uses, orders, new users) and its order money totals as a JPA
 * entity. The mapping annotations sit on the getters, so JPA reads and writes the fields through
 * these accessors. The primary key is not generated: it is taken from the linked Coupon, so a
 * Coupon must be set before the row is first saved.
 */
package com.cyvotra.promote.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * 优惠券统计 POJO类; shares its id with the coupon (one statistic row per coupon).
 */
@Entity
@Table(name = "jc_promote_coupon_statistic")
public class CouponStatistic extends AbstractDomain<Integer> implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer id;
	// 领取数量
	private Integer getCount;
	// 使用数量
	private Integer useCount;
	// 订单总数
	private Integer orderNum;
	// 新用户数
	private Integer newUserNum;
	// 订单总金额
	private BigDecimal orderAmount;
	// 订单平均金额
	private BigDecimal orderAvgAmount;
	// 订单优惠金额
	private BigDecimal orderDiscountAmount;
	// 所属活动id
	private Integer promoteId;

	private Coupon coupon;
	private Promote promote;

	/**
	 * Replaces any null counter or amount with zero and leaves values already set.
	 */
	public void init() {
		// Call before the first save: every counter and amount column is declared nullable =
		// false, so a new statistic with unset fields would not fit the table. After init a fresh
		// object holds getCount 0, useCount 0 and orderAmount 0, while a value already set, such
		// as getCount 5, stays 5.
		if (this.getGetCount() == null) {
			this.setGetCount(0);
		}
		if (this.getUseCount() == null) {
			this.setUseCount(0);
		}
		if (this.getOrderNum() == null) {
			this.setOrderNum(0);
		}
		if (this.getNewUserNum() == null) {
			this.setNewUserNum(0);
		}
		if (this.getOrderAmount() == null) {
			this.setOrderAmount(BigDecimal.ZERO);
		}
		if (this.getOrderAvgAmount() == null) {
			this.setOrderAvgAmount(BigDecimal.ZERO);
		}
		if (this.getOrderDiscountAmount() == null) {
			this.setOrderDiscountAmount(BigDecimal.ZERO);
		}
	}

	@Override
	@Id
	public Integer getId() {
		return this.id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "get_count", nullable = false)
	public Integer getGetCount() {
		return getCount;
	}

	public void setGetCount(Integer getCount) {
		this.getCount = getCount;
	}

	@Column(name = "use_count", nullable = false)
	public Integer getUseCount() {
		return useCount;
	}

	public void setUseCount(Integer useCount) {
		this.useCount = useCount;
	}

	@Column(name = "order_num", nullable = false)
	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	@Column(name = "new_user_num", nullable = false)
	public Integer getNewUserNum() {
		return newUserNum;
	}

	public void setNewUserNum(Integer newUserNum) {
		this.newUserNum = newUserNum;
	}

	/**
	 * Money columns hold 10 digits with 2 after the point, so the largest storable value is
	 * 99999999.99. The average and discount amounts below use the same limits.
	 */
	@Column(name = "order_amount", nullable = false, precision = 10, scale = 2)
	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	/**
	 * This is a stored value. Nothing in this class derives it from orderAmount and orderNum, so
	 * callers must keep the three in step.
	 */
	@Column(name = "order_avg_amount", nullable = false, precision = 10, scale = 2)
	public BigDecimal getOrderAvgAmount() {
		return orderAvgAmount;
	}

	public void setOrderAvgAmount(BigDecimal orderAvgAmount) {
		this.orderAvgAmount = orderAvgAmount;
	}

	@Column(name = "order_discount_amount", nullable = false, precision = 10, scale = 2)
	public BigDecimal getOrderDiscountAmount() {
		return orderDiscountAmount;
	}

	public void setOrderDiscountAmount(BigDecimal orderDiscountAmount) {
		this.orderDiscountAmount = orderDiscountAmount;
	}

	/**
	 * promote_id is written only through this value, because the promote association maps the same
	 * column read-only. Calling setPromote alone leaves the stored column unchanged.
	 */
	@Column(name = "promote_id")
	public Integer getPromoteId() {
		return promoteId;
	}

	public void setPromoteId(Integer promoteId) {
		this.promoteId = promoteId;
	}

	// 与优惠券共用主键
	@MapsId
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id", nullable = false)
	public Coupon getCoupon() {
		return coupon;
	}

	/**
	 * The coupon is fetched lazily, so it loads on first access rather than with the statistic.
	 */
	public void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}

	/**
	 * Read-only: promote_id is written through promoteId.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "promote_id", insertable = false, updatable = false)
	public Promote getPromote() {
		return promote;
	}

	public void setPromote(Promote promote) {
		this.promote = promote;
	}
}
