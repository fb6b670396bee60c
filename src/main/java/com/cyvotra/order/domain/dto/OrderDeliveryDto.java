/*
 * Request data tying an order id to a delivery company, an express number and an address id. Every
 * getter is @NotNull, so validation fails if any of the four is missing.
 */
package com.cyvotra.order.domain.dto;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class OrderDeliveryDto implements Serializable {
	private static final long serialVersionUID = 8495757852170036736L;
	
	/**
	 * The fields are package-private, so classes in this package can read them without the
	 * getters.
	 */
	Integer orderId;
	Integer deliveryCompanyId;
	String expressNum;
	Integer addressId;
	@NotNull
	public Integer getOrderId() {
		return orderId;
	}
	@NotNull
	public Integer getDeliveryCompanyId() {
		return deliveryCompanyId;
	}
	@NotNull
	public String getExpressNum() {
		return expressNum;
	}
	@NotNull
	public Integer getAddressId() {
		return addressId;
	}
	public void setAddressId(Integer addressId) {
		this.addressId = addressId;
	}
	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
	public void setDeliveryCompanyId(Integer deliveryCompanyId) {
		this.deliveryCompanyId = deliveryCompanyId;
	}
	public void setExpressNum(String expressNum) {
		this.expressNum = expressNum;
	}
	
}
