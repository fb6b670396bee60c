/*
 * Request data carrying an OrderRefund entity and a list of picture ids, without an order item id.
 */
package com.cyvotra.order.domain.dto;

import com.cyvotra.order.domain.OrderRefund;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class OrderRefundEditDto implements Serializable {
	private static final long serialVersionUID = -4690068335676861L;

    OrderRefund orderRefund; 
	
	List<Integer> pics;

	@NotNull
	@Valid
	public OrderRefund getOrderRefund() {
		return orderRefund;
	}
    
	/**
	 * There is no size limit here, so any number of ids, or null, passes.
	 */
	public List<Integer> getPics() {
		return pics;
	}
   
	public void setOrderRefund(OrderRefund orderRefund) {
		this.orderRefund = orderRefund;
	}
	public void setPics(List<Integer> pics) {
		this.pics = pics;
	}
	
}
