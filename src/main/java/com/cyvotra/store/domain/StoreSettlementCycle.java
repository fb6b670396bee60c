/*
 * JPA entity for a settlement cycle row in jc_store_settlement_cycle, made of a begin time, an end
 * time and the last order refund time. StoreSettlement refers to these rows by settlement_cycle_id
 * and reaches them through its lazy settlementCycle association.
 */
package com.cyvotra.store.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 结算周期
 * */
@Entity
@Table(name = "jc_store_settlement_cycle")
public class StoreSettlementCycle extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private Date begintime;
	private Date endtime;
	private Date lastOrderRefundTime;// 扫描截止时间

	public StoreSettlementCycle() {
	}

	public StoreSettlementCycle(Date begintime, Date endtime, Date lastOrderRefundTime) {
		this.begintime = begintime;
		this.endtime = endtime;
		this.lastOrderRefundTime = lastOrderRefundTime;
	}

	/**
	 * Ids come from a generator-table counter with the key jc_store_settlement_cycle, reserved in
	 * blocks of ten.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_store_settlement_cycle", pkColumnValue = "jc_store_settlement_cycle", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_settlement_cycle")
	public Integer getId() {
		return this.id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * beginTime accepts null, while endTime and last_order_refund_time are required. A cycle can
	 * therefore be stored with only its end and the refund time set.
	 */
	@Column(name = "beginTime", nullable = true, length = 19)
	public Date getBegintime() {
		return this.begintime;
	}

	public void setBegintime(Date begintime) {
		this.begintime = begintime;
	}

	@Column(name = "endTime", nullable = false, length = 19)
	public Date getEndtime() {
		return this.endtime;
	}

	public void setEndtime(Date endtime) {
		this.endtime = endtime;
	}
	
	@Column(name = "last_order_refund_time", nullable = false, length = 19)
	public Date getLastOrderRefundTime() {
		return lastOrderRefundTime;
	}

	public void setLastOrderRefundTime(Date lastOrderRefundTime) {
		this.lastOrderRefundTime = lastOrderRefundTime;
	}
}
