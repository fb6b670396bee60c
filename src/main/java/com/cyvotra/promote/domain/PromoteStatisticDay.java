/*
 * Maps one row of jc_promote_statistic_day, holding the order count and order amount of one
 * promote on one statistic date. The accessors carry the mapping, and promote_id is held both as a
 * writable Integer and as a lazy read-only Promote on the same column.
 */
package com.cyvotra.promote.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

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
 * 促销活动日统计 POJO类: paid orders and amount of one promote per day.
 */
@Entity
@Table(name = "jc_promote_statistic_day")
public class PromoteStatisticDay extends AbstractDomain<Integer> implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer id;
	// 订单总金额
	private BigDecimal orderAmount;
	// 订单总数
	private Integer orderNum;
	// 活动id
	private Integer promoteId;
	// 统计日期
	private Date statisticDate;

	private Promote promote;

	/**
	 * Ids are drawn in blocks of ten from this entity's row in a generator table.
	 */
	@Override
	@Id
	@Column(unique = true, nullable = false)
	@TableGenerator(name = "jc_promote_statistic_day", pkColumnValue = "jc_promote_statistic_day", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_promote_statistic_day")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Precision 10 with scale 2 leaves eight digits before the point, so the largest storable
	 * amount is 99999999.99.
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

	/**
	 * Unlike the other columns this one is not declared not null, so a row need not name a
	 * promote.
	 */
	@Column(name = "promote_id")
	public Integer getPromoteId() {
		return promoteId;
	}

	public void setPromoteId(Integer promoteId) {
		this.promoteId = promoteId;
	}

	/**
	 * TIMESTAMP keeps the time of day along with the date.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "statistic_date", nullable = false)
	public Date getStatisticDate() {
		return statisticDate;
	}

	public void setStatisticDate(Date statisticDate) {
		this.statisticDate = statisticDate;
	}

	/**
	 * Set promoteId to change the link, because this association is ignored on save.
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
