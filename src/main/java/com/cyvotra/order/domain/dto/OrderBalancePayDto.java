/*
 * Request data holding an order number and a pay password. When the object is validated, both
 * values must be non-blank.
 */
package com.cyvotra.order.domain.dto;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

public class OrderBalancePayDto implements Serializable {
	private static final long serialVersionUID = 9102783851697158334L;
	
	private String payPassword;
	private String orderNum;
	@NotBlank
	public String getPayPassword() {
		return payPassword;
	}
	@NotBlank
	public String getOrderNum() {
		return orderNum;
	}
	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	
}
