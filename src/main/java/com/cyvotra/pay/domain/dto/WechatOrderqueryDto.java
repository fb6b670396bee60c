package com.cyvotra.pay.domain.dto;

/**
 * 微信订单查询参数. The properties are copied onto the WeChat OrderqueryRequest by name;
 * trade_type only chooses the pay configuration ("miniprogram" means the mini-program one).
 */
public class WechatOrderqueryDto {

	/** 商户订单号 */
	private String out_trade_no;
	/** 微信订单号 */
	private String transaction_id;
	/** 交易类型 */
	private String trade_type;

	public WechatOrderqueryDto() {
	}

	public WechatOrderqueryDto(String out_trade_no, String trade_type) {
		this.out_trade_no = out_trade_no;
		this.trade_type = trade_type;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public void setOut_trade_no(String out_trade_no) {
		this.out_trade_no = out_trade_no;
	}

	public String getTransaction_id() {
		return transaction_id;
	}

	public void setTransaction_id(String transaction_id) {
		this.transaction_id = transaction_id;
	}

	public String getTrade_type() {
		return trade_type;
	}

	public void setTrade_type(String trade_type) {
		this.trade_type = trade_type;
	}
}
