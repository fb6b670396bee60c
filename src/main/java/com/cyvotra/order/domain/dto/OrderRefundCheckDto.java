/*
 * Request data recording a yes/no check on a record. The id and the checked flag are required,
 * while the reason and address id are optional.
 */
package com.cyvotra.order.domain.dto;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class OrderRefundCheckDto implements Serializable {
	private static final long serialVersionUID = 8306785007869849526L;
	private Integer id;
	private Boolean checked;
	private String checkReason;
	private Integer addressId;
	@NotNull
	public Integer getId() {
		return id;
	}
	@NotNull
	public Boolean getChecked() {
		return checked;
	}
	/**
	 * The address id is unconstrained, so validation accepts null whether checked is true or
	 * false.
	 */
	public Integer getAddressId() {
		return addressId;
	}
	public void setAddressId(Integer addressId) {
		this.addressId = addressId;
	}
	public String getCheckReason() {
		return checkReason;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setChecked(Boolean checked) {
		this.checked = checked;
	}
	public void setCheckReason(String checkReason) {
		this.checkReason = checkReason;
	}
}
