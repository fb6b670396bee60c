/*
 * One line of an OrderEditAmountDto, naming an order item by oderItemId and giving its discount
 * amount. Both values are required.
 */
package com.cyvotra.order.domain.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

public class OrderItemEditAmountDto implements Serializable{
	private static final long serialVersionUID = -5107723970679262562L;
	
	Integer oderItemId;
	
	BigDecimal discountAmount;
	@NotNull
	public Integer getOderItemId() {
		return oderItemId;
	}
	@NotNull
	public BigDecimal getDiscountAmount() {
		return discountAmount;
	}

	
	
	public void setOderItemId(Integer oderItemId) {
		this.oderItemId = oderItemId;
	}
	public void setDiscountAmount(BigDecimal discountAmount) {
		this.discountAmount = discountAmount;
	}
	
}
