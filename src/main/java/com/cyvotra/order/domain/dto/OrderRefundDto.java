/*
 * Request data wrapping an OrderRefund entity together with the order item id it applies to and a
 * list of picture ids.
 */
package com.cyvotra.order.domain.dto;

import com.cyvotra.order.domain.OrderRefund;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class OrderRefundDto implements Serializable {
	private static final long serialVersionUID = -4690068335676861L;
	
	Integer orderItemId;
	
	OrderRefund orderRefund; 
	
	List<Integer> pics;
	@NotNull
	public Integer getOrderItemId() {
		return orderItemId;
	}
	@NotNull
	@Valid
	public OrderRefund getOrderRefund() {
		return orderRefund;
	}
	/**
	 * Null passes; otherwise the list may hold 0 to 10 ids, so 11 fails.
	 */
	@Size(max=10)
	public List<Integer> getPics() {
		return pics;
	}
	
	
	public void setOrderItemId(Integer orderItemId) {
		this.orderItemId = orderItemId;
	}
	public void setOrderRefund(OrderRefund orderRefund) {
		this.orderRefund = orderRefund;
	}
	public void setPics(List<Integer> pics) {
		this.pics = pics;
	}

}
