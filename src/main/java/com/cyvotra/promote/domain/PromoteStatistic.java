/*
 * Stores aggregate order figures for one promotion in table jc_promote_statistic: new users, order
 * count, and total, average, discount and give amounts. Its primary key is shared with the
 * promotion through @MapsId on the lazy one-to-one promote association, so the row's id is the
 * promotion's id and no generator is involved. Call init() before saving a new statistic, because
 * it replaces null counters with zero and most columns are declared non-nullable. Store ownership
 * for IBaseStore is read through the linked promotion.
 */
package com.cyvotra.promote.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseStore;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.MapsId;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 促销活动统计 POJO类
 */
@Entity
@Table(name = "jc_promote_statistic")
@NamedQuery(name = "PromoteStatistic.findAll", query = "SELECT p FROM PromoteStatistic p")
public class PromoteStatistic extends AbstractDomain<Integer> implements
		Serializable, IBaseStore {
	private static final long serialVersionUID = 1L;
	
	private Integer id;
	// 新用户数
	private Integer newUserNum;
	// 订单总金额
	private BigDecimal orderAmount;
	// 订单平均金额
	private BigDecimal orderAvgAmount;
	// 订单优惠金额
	private BigDecimal orderDiscountAmount;
	// 订单赠送总金额
	private BigDecimal orderGiveAmount;
	// 订单总数
	private Integer orderNum;

	private Promote promote;
	
	@Transient
	@JSONField(serialize=false)
	public Integer getStoreId() {
		return this.getPromote().getStoreId();
	}

	/**
	 * Only null fields are touched, so values already set survive. For example, a new statistic
	 * with orderNum 5 and everything else null ends with orderNum 5, newUserNum 0 and every amount
	 * at BigDecimal.ZERO. orderGiveAmount is zeroed as well, even though its column allows null.
	 */
	public void init() {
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
		if (this.getOrderGiveAmount() == null) {
			this.setOrderGiveAmount(BigDecimal.ZERO);
		}
		if (this.getOrderNum() == null) {
			this.setOrderNum(0);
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

	@Column(name = "new_user_num", nullable = false)
	public Integer getNewUserNum() {
		return this.newUserNum;
	}

	public void setNewUserNum(Integer newUserNum) {
		this.newUserNum = newUserNum;
	}

	@Column(name = "order_amount", nullable = false)
	public BigDecimal getOrderAmount() {
		return this.orderAmount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	@Column(name = "order_avg_amount", nullable = false)
	public BigDecimal getOrderAvgAmount() {
		return this.orderAvgAmount;
	}

	public void setOrderAvgAmount(BigDecimal orderAvgAmount) {
		this.orderAvgAmount = orderAvgAmount;
	}

	@Column(name = "order_discount_amount", nullable = false)
	public BigDecimal getOrderDiscountAmount() {
		return this.orderDiscountAmount;
	}

	public void setOrderDiscountAmount(BigDecimal orderDiscountAmount) {
		this.orderDiscountAmount = orderDiscountAmount;
	}

	@Column(name = "order_give_amount")
	public BigDecimal getOrderGiveAmount() {
		return orderGiveAmount;
	}

	public void setOrderGiveAmount(BigDecimal orderGiveAmount) {
		this.orderGiveAmount = orderGiveAmount;
	}

	@Column(name = "order_num", nullable = false)
	public Integer getOrderNum() {
		return this.orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	// 与促销活动共用主键
	@MapsId
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id", nullable = false)
	public Promote getPromote() {
		return this.promote;
	}

	public void setPromote(Promote promote) {
		this.promote = promote;
	}

	/**
	 * Six sort choices, each pairing a key with a direction: order count, order amount or
	 * statistic date, ascending or descending.
	 */
	public static enum OrderBy {
		orderNumDesc, orderNumAsc, orderAmountDesc, orderAmountAsc, statisticDateDesc, statisticDateAsc
	}
}
