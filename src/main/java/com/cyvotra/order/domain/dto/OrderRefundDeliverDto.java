/*
 * Request data giving the express company and tracking number for a record id. All three values
 * are required.
 */
package com.cyvotra.order.domain.dto;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class OrderRefundDeliverDto implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The fields are package-private, so classes in this package can read them without the
	 * getters.
	 */
	Integer id;

	Integer expressCompanyId;

	String expressNum;
	@NotNull
	public Integer getId() {
		return id;
	}
	@NotNull
	public Integer getExpressCompanyId() {
		return expressCompanyId;
	}
	/**
	 * Only null fails, so an empty string passes.
	 */
	@NotNull
	public String getExpressNum() {
		return expressNum;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setExpressCompanyId(Integer expressCompanyId) {
		this.expressCompanyId = expressCompanyId;
	}
	public void setExpressNum(String expressNum) {
		this.expressNum = expressNum;
	}

}
