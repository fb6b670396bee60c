/*
 * Business content for an Alipay precreate (QR code) request. Unlike the query, refund and
 * transfer classes beside it, this class uses camelCase field names rather than snake_case request
 * keys.
 */
package com.cyvotra.pay.domain;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 支付宝预下单(扫码支付)参数 (alipay.trade.precreate biz content).
 */
public class AliPayPrecreate implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 商户订单号 */
	private String outTradeNo;
	/** 订单总金额(元) */
	private BigDecimal totalAmount;
	/** 订单标题 */
	private String subject;

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	/**
	 * The amount is kept as a BigDecimal in yuan with whatever scale the caller set, so 12.5 and
	 * 12.50 stay distinct values.
	 */
	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
