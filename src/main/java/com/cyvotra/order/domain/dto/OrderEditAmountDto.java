/*
 * Request data for changing the amounts on an order: the order id, a new freight value and one
 * discount entry per order item. All three are required when the object is validated.
 */
package com.cyvotra.order.domain.dto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class OrderEditAmountDto implements Serializable{
	private static final long serialVersionUID = -5107723970679262562L;
	
	List<OrderItemEditAmountDto> items;
	
	BigDecimal orderFreight;
	
	
	Integer orderId;
	@NotNull
	public Integer getOrderId() {
		return orderId;
	}
	/**
	 * The list needs between 1 and 10000 entries, so an empty list fails, and each entry must
	 * carry an item id and a discount amount.
	 */
	@NotNull
	@Size(min=1,max=10000)
	@Valid
	public List<OrderItemEditAmountDto> getItems() {
		return items;
	}
	@NotNull
	@Min(0)
	public BigDecimal getOrderFreight() {
		return orderFreight;
	}
	public void setItems(List<OrderItemEditAmountDto> items) {
		this.items = items;
	}
	public void setOrderFreight(BigDecimal orderFreight) {
		this.orderFreight = orderFreight;
	}
	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
	

}
