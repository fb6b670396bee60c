package com.cyvotra.pay.domain;

import java.io.Serializable;

/**
 * 支付宝接口调用结果: the gateway's code and messages plus the trade fields the calling service
 * copies from the Alipay response (refund, transfer, precreate, query), or the signed
 * order string of an app pay.
 */
public class BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 网关返回码, 10000 为成功 */
	private String code;
	/** 网关返回码描述 */
	private String msg;
	/** 业务返回码 */
	private String subCode;
	/** 业务返回码描述 */
	private String subMsg;
	/** 支付宝订单号(退款、转账) */
	private String orderId;
	/** 商户转账/退款单号 */
	private String outBizNo;
	/** 商户订单号 */
	private String outTradeNo;
	/** 支付宝交易号 */
	private String tradeNo;
	/** 交易状态 */
	private String tradeStatus;
	/** 交易金额 */
	private String totalAmount;
	/** 二维码链接(预下单) */
	private String qrCode;
	/** 收款支付宝账号 */
	private String sellerId;
	/** 签名后的订单串(APP 支付), 原样交给客户端 */
	private String body;

	public BaseResponse() {
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getSubCode() {
		return subCode;
	}

	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}

	public String getSubMsg() {
		return subMsg;
	}

	public void setSubMsg(String subMsg) {
		this.subMsg = subMsg;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOutBizNo() {
		return outBizNo;
	}

	public void setOutBizNo(String outBizNo) {
		this.outBizNo = outBizNo;
	}

	public String getOutTradeNo() {
		return outTradeNo;
	}

	public void setOutTradeNo(String outTradeNo) {
		this.outTradeNo = outTradeNo;
	}

	public String getTradeNo() {
		return tradeNo;
	}

	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public String getTradeStatus() {
		return tradeStatus;
	}

	public void setTradeStatus(String tradeStatus) {
		this.tradeStatus = tradeStatus;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
}
