/*
 * Serializable carrier for the trade data passed to UnionPayService calls: amount, time, order id,
 * origQryId, subject and extra parameters. It is built through one of four constructors, and each
 * fills a different subset and leaves the rest null. No no-arg constructor is declared, so the
 * setters can only change an instance that is already built.
 */
package com.cyvotra.pay.domain.dto;

import java.io.Serializable;
import java.math.BigDecimal;

public class TradePaymentDTO implements Serializable {
	
	private static final long serialVersionUID = 8891799613405452072L;
	private BigDecimal txnAmt;
	private String txnTime;
	private String orderId;
	private String origQryId;
	private String subject;
	private String commonParams;
	
	/**
	 * Sets the subject but not origQryId.
	 */
	public TradePaymentDTO(String subject, BigDecimal txnAmt, String txnTime,
                           String orderId, String commonParams) {
		super();
		this.txnAmt = txnAmt;
		this.txnTime = txnTime;
		this.orderId = orderId;
		this.commonParams = commonParams;
		this.subject = subject;
	}

	/**
	 * Sets only the amount and order id; time, subject and the other fields stay null.
	 */
	public TradePaymentDTO(BigDecimal txnAmt, String orderId) {
		super();
		this.txnAmt = txnAmt;
		this.orderId = orderId;
	}

	/**
	 * Sets origQryId but leaves the subject null.
	 */
	public TradePaymentDTO(BigDecimal txnAmt, String txnTime, String orderId,
			String origQryId, String commonParams) {
		super();
		this.txnAmt = txnAmt;
		this.txnTime = txnTime;
		this.orderId = orderId;
		this.origQryId = origQryId;
		this.commonParams = commonParams;
	}
	
	/**
	 * Sets only the time and order id, leaving a null amount.
	 */
	public TradePaymentDTO(String txnTime, String orderId) {
		super();
		this.txnTime = txnTime;
		this.orderId = orderId;
	}

	public BigDecimal getTxnAmt() {
		return txnAmt;
	}

	public void setTxnAmt(BigDecimal txnAmt) {
		this.txnAmt = txnAmt;
	}

	public String getTxnTime() {
		return txnTime;
	}

	public void setTxnTime(String txnTime) {
		this.txnTime = txnTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrigQryId() {
		return origQryId;
	}

	public void setOrigQryId(String origQryId) {
		this.origQryId = origQryId;
	}

	public String getCommonParams() {
		return commonParams;
	}

	public void setCommonParams(String commonParams) {
		this.commonParams = commonParams;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
