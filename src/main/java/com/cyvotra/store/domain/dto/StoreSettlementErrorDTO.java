/*
 * Holds a StoreSettlementError and an optional StoreSettlementErrorDetail for validation, and is
 * Serializable with a fixed serialVersionUID.
 */
package com.cyvotra.store.domain.dto;

import com.cyvotra.store.domain.StoreSettlementError;
import com.cyvotra.store.domain.StoreSettlementErrorDetail;

import java.io.Serializable;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * 结算异常DTO
 */
public class StoreSettlementErrorDTO implements Serializable {
	/**
	 * Fixed so that serialized forms don't depend on a computed id.
	 */
	private static final long serialVersionUID = 1L;
	
	private StoreSettlementError settlementError;
	private StoreSettlementErrorDetail settlementErrorDetail;
	
	@NotNull
	@Valid
	public StoreSettlementError getSettlementError() {
		return settlementError;
	}
	public void setSettlementError(StoreSettlementError settlementError) {
		this.settlementError = settlementError;
	}
	/**
	 * The detail may be null; when it is set, its own constraints are still checked.
	 */
	@Valid
	public StoreSettlementErrorDetail getSettlementErrorDetail() {
		return settlementErrorDetail;
	}
	public void setSettlementErrorDetail(StoreSettlementErrorDetail settlementErrorDetail) {
		this.settlementErrorDetail = settlementErrorDetail;
	}
}
