/*
 * Refund request content for one Alipay trade. Its field names match the request's snake_case
 * keys. No constructor is declared, so callers fill the fields through setters.
 */
package com.cyvotra.pay.domain;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 支付宝退款参数 (alipay.trade.refund biz content).
 */
public class AliPayRefund implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 商户订单号 */
	private String out_trade_no;
	/** 支付宝交易号 */
	private String trade_no;
	/** 退款金额(元) */
	private BigDecimal refund_amount;
	/** 退款原因 */
	private String refund_reason;
	/** 退款请求号, 部分退款时必传 */
	private String out_request_no;

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getTrade_no() {
		return trade_no;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}

	/**
	 * The refund amount is in yuan as a BigDecimal. This class does not compare it with the
	 * trade's total.
	 */
	public BigDecimal getRefund_amount() {
		return refund_amount;
	}

	public void setRefund_amount(BigDecimal refund_amount) {
		this.refund_amount = refund_amount;
	}

	public String getRefund_reason() {
		return refund_reason;
	}

	public void setRefund_reason(String refund_reason) {
		this.refund_reason = refund_reason;
	}

	/**
	 * Left null when the caller does not set it. The class enforces nothing about the
	 * partial-refund case.
	 */
	public String getOut_request_no() {
		return out_request_no;
	}

	public void setOut_request_no(String out_request_no) {
		this.out_request_no = out_request_no;
	}
}
