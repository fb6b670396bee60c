/*
 * Request data naming a record by id and the RMA type being applied for, with a free-text reason.
 * The id and type are required, while the reason is optional and has no length limit.
 */
package com.cyvotra.order.domain.dto;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

public class OrderRefundApplyInventDto implements Serializable {
	private static final long serialVersionUID = 7212837874692707658L;
	Integer id;
	Short applyInventType;//申请的RMA类型
	String reason;
	@NotNull
	public Integer getId() {
		return id;
	}
	@NotNull
	public Short getApplyInventType() {
		return applyInventType;
	}
	
	public String getReason() {
		return reason;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setApplyInventType(Short applyInventType) {
		this.applyInventType = applyInventType;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	
}
