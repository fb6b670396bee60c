/*
 * Pairs a settlement batch number, store name and settlement status with either an order or an
 * order refund. Each of the two four-argument constructors fills only one of these and leaves the
 * other null. A reader can therefore check which one is non-null to tell what kind of record the
 * row carries, although the setters can later fill both.
 */
package com.cyvotra.order.domain.vo.back;

import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderRefund;

import java.io.Serializable;

public class StoreSettlementBusinessVO implements Serializable
{
	private static final long serialVersionUID = 7244387383181768898L;
 
	/** 结算批次号 */
    private String businessNumber;

    /** 店铺名称 */
    private String storeName;

    /** 当前结算状态 */
    private Short settlementStatus;
    
    /** 订单对象 */
    private Order order;
    
    /** 订单售后对象 */
    private OrderRefund refund;
    
    /**
     * A literal null as the last argument would match both this constructor and the Order one, so
     * the call fails to compile. Cast the null to OrderRefund or Order to choose which constructor
     * runs.
     */
    public StoreSettlementBusinessVO(String businessNumber, String storeName, Short settlementStatus, OrderRefund refund) {
		this.businessNumber = businessNumber;
		this.storeName = storeName;
		this.settlementStatus = settlementStatus;
		this.refund = refund;
	}
    
    public StoreSettlementBusinessVO(String businessNumber, String storeName, Short settlementStatus, Order order) {
		this.businessNumber = businessNumber;
		this.storeName = storeName;
		this.settlementStatus = settlementStatus;
		this.order = order;
	}
    
    /**
     * Leaves every field null, including both the order and the refund.
     */
    public StoreSettlementBusinessVO() {
	}

	public String getBusinessNumber() {
		return businessNumber;
	}

	public void setBusinessNumber(String businessNumber) {
		this.businessNumber = businessNumber;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public Short getSettlementStatus() {
		return settlementStatus;
	}

	public void setSettlementStatus(Short settlementStatus) {
		this.settlementStatus = settlementStatus;
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public OrderRefund getRefund() {
		return refund;
	}

	public void setRefund(OrderRefund refund) {
		this.refund = refund;
	}
	
	
}
