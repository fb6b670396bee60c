/*
 * Request data recording whether the record identified by the id was received, with an optional
 * reason.
 */
package com.cyvotra.order.domain.dto;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class OrderRefundReceiveDto implements Serializable {
	private static final long serialVersionUID = 8306785007869849526L;
	private Integer id;
	private Boolean received;
	private String reason;
	@NotNull
	public Integer getId() {
		return id;
	}
	@NotNull
	public Boolean getReceived() {
		return received;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setReceived(Boolean received) {
		this.received = received;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	
}
