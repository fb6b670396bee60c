/*
 * JPA entity for jc_promote_discount_statistic, holding aggregate figures for one PromoteDiscount:
 * new users, order count, order total, average and discount total. It has no id generator. Through
 * @MapsId its primary key is the id of the discount it points to, so each discount has at most one
 * statistic row, and that row shares its number. init() replaces any null figure with zero. Like
 * the discount, it maps promote_id both as a read-only Integer and as a writable lazy Promote
 * association.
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
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;

/**
 * The persistent class for the jc_promote_discount_statistic database table.
 * 
 */
@Entity
@Table(name = "jc_promote_discount_statistic")
@NamedQuery(name = "PromoteDiscountStatistic.findAll", query = "SELECT p FROM PromoteDiscountStatistic p")
public class PromoteDiscountStatistic extends AbstractDomain<Integer> implements	Serializable {
	private static final long serialVersionUID = 1L;
	private Integer newUserNum;
	private BigDecimal orderAmount;
	private BigDecimal orderAvgAmount;
	private BigDecimal orderDiscountAmount;
	private Integer orderNum;
	private Integer promoteId;
	private PromoteDiscount promoteDiscount;
	private Promote promote;

	
    /**
     * 将所有null的属性设置为0
     */
	public void init() {
		// Only null figures are replaced, and any value already present is kept as it is. For
		// example, orderNum 5 with a null orderAmount leaves orderNum at 5 and sets orderAmount to
		// BigDecimal.ZERO. The id, promoteId and both associations are not touched.
		if (getNewUserNum() == null) {
			setNewUserNum(0);
		}
		if (getOrderAmount() == null) {
			setOrderAmount(BigDecimal.ZERO);
		}
		if (getOrderAvgAmount() == null) {
			setOrderAvgAmount(BigDecimal.ZERO);
		}
		if (getOrderDiscountAmount() == null) {
			setOrderDiscountAmount(BigDecimal.ZERO);
		}
		if (getOrderNum() == null) {
			setOrderNum(0);
		}
	}

	@Override
	@Id
	public Integer getId() {
		return id;
	}

	@Column(name = "new_user_num")
	public Integer getNewUserNum() {
		return this.newUserNum;
	}

	@Column(name = "order_amount")
	public BigDecimal getOrderAmount() {
		return this.orderAmount;
	}

	@Column(name = "order_avg_amount")
	public BigDecimal getOrderAvgAmount() {
		return this.orderAvgAmount;
	}

	@Column(name = "order_discount_amount")
	public BigDecimal getOrderDiscountAmount() {
		return this.orderDiscountAmount;
	}

	@Column(name = "order_num")
	public Integer getOrderNum() {
		return this.orderNum;
	}

	/**
	 * Read-only mirror of promote_id, because the column is neither insertable nor updatable. The
	 * value stored comes from the promote association.
	 */
	@Column(name = "promote_id", insertable = false, updatable = false)
	public Integer getPromoteId() {
		return promoteId;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "promote_id")
	public Promote getPromote() {
		return promote;
	}

	@MapsId
	@OneToOne(fetch=FetchType.LAZY)
	@JoinColumn(name = "id", nullable=false) 
	public PromoteDiscount getPromoteDiscount() {
		return promoteDiscount;
	}

	public void setNewUserNum(Integer newUserNum) {
		this.newUserNum = newUserNum;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	public void setOrderAvgAmount(BigDecimal orderAvgAmount) {
		this.orderAvgAmount = orderAvgAmount;
	}

	public void setOrderDiscountAmount(BigDecimal orderDiscountAmount) {
		this.orderDiscountAmount = orderDiscountAmount;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}
	
	public void setPromoteId(Integer promoteId) {
		this.promoteId = promoteId;
	}

	public void setPromote(Promote promote) {
		this.promote = promote;
	}

	public void setPromoteDiscount(PromoteDiscount promoteDiscount) {
		this.promoteDiscount = promoteDiscount;
	}
	
	@Override
	public void setId(Integer id) {
		this.id = id;
	}
	
    private Integer id;

}
