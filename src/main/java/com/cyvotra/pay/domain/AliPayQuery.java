/*
 * Query keys whose snake_case field and getter names already match the request's JSON keys. A
 * serializer that uses bean names therefore writes out_trade_no, trade_no and org_pid unchanged.
 */
package com.cyvotra.pay.domain;

import java.io.Serializable;

/**
 * 支付宝交易查询参数 (alipay.trade.query biz content). One of out_trade_no or trade_no names the
 * trade.
 */
public class AliPayQuery implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 商户订单号 */
	private String out_trade_no;
	/** 支付宝交易号 */
	private String trade_no;
	/** 银行间联模式下的机构PID */
	private String org_pid;

	public AliPayQuery() {
	}

	/**
	 * Shortcut for querying by merchant order number; trade_no and org_pid stay null.
	 */
	public AliPayQuery(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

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

	public String getOrg_pid() {
		return org_pid;
	}

	public void setOrg_pid(String org_pid) {
		this.org_pid = org_pid;
	}
}
