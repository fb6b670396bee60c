package com.cyvotra.pay.domain.dto;

/**
 * 微信退款参数. The properties are copied onto the WeChat RefundRequest by name; dealType is the
 * pay configuration code ("wechat" or "miniprogram") the refund is signed with.
 */
public class WechatRefundDto {

	/** 支付配置编码 */
	private String dealType;
	/** 微信订单号 */
	private String transaction_id;
	/** 商户订单号 */
	private String out_trade_no;
	/** 商户退款单号 */
	private String out_refund_no;
	/** 订单金额(分) */
	private Long total_fee;
	/** 退款金额(分) */
	private Long refund_fee;
	/** 退款原因 */
	private String refund_desc;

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

	public Long getTotal_fee() {
		return total_fee;
	}

	public void setTotal_fee(Long total_fee) {
		this.total_fee = total_fee;
	}

	public Long getRefund_fee() {
		return refund_fee;
	}

	public void setRefund_fee(Long refund_fee) {
		this.refund_fee = refund_fee;
	}

	public String getRefund_desc() {
		return refund_desc;
	}

	public void setRefund_desc(String refund_desc) {
		this.refund_desc = refund_desc;
	}
}
