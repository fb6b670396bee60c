package com.cyvotra.pay.domain.dto;

/**
 * 微信退款查询参数. The properties are copied onto the WeChat RefundqueryRequest by name; one of
 * transaction_id, out_trade_no, out_refund_no or refund_id names the refund. dealType is the pay
 * configuration code ("wechat" or "miniprogram").
 */
public class WechatRefundqueryDto {

	/** 支付配置编码 */
	private String dealType;
	/** 微信订单号 */
	private String transaction_id;
	/** 商户订单号 */
	private String out_trade_no;
	/** 商户退款单号 */
	private String out_refund_no;
	/** 微信退款单号 */
	private String refund_id;

	public String getDealType() {
		return dealType;
	}

	public void setDealType(String dealType) {
		this.dealType = dealType;
	}

	public String getTransaction_id() {
		return transaction_id;
	}

	public void setTransaction_id(String transaction_id) {
		this.transaction_id = transaction_id;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getOut_refund_no() {
		return out_refund_no;
	}

	public void setOut_refund_no(String out_refund_no) {
		this.out_refund_no = out_refund_no;
	}

	public String getRefund_id() {
		return refund_id;
	}

	public void setRefund_id(String refund_id) {
		this.refund_id = refund_id;
	}
}
