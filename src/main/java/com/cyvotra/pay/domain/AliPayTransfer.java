/*
 * Transfer request content for one payment to an Alipay account. All five values go in through the
 * single constructor, and there are no setters, so changing any value means building a new
 * instance.
 */
package com.cyvotra.pay.domain;

import java.io.Serializable;

/**
 * 支付宝单笔转账到支付宝账户参数 (alipay.fund.trans.toaccount.transfer biz content).
 */
public class AliPayTransfer implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 商户转账唯一订单号 */
	private String out_biz_no;
	/** 收款方账户(支付宝登录号) */
	private String payee_account;
	/** 转账金额(元) */
	private String amount;
	/** 收款方真实姓名 */
	private String payee_real_name;
	/** 转账备注 */
	private String remark;

	public AliPayTransfer(String out_biz_no, String payee_account, String amount, String payee_real_name,
			String remark) {
		this.out_biz_no = out_biz_no;
		this.payee_account = payee_account;
		this.amount = amount;
		this.payee_real_name = payee_real_name;
		this.remark = remark;
	}

	public String getOut_biz_no() {
		return out_biz_no;
	}

	public String getPayee_account() {
		return payee_account;
	}

	/**
	 * Unlike the refund and precreate classes, the amount is a String, so the caller formats it,
	 * for example "10.00".
	 */
	public String getAmount() {
		return amount;
	}

	public String getPayee_real_name() {
		return payee_real_name;
	}

	public String getRemark() {
		return remark;
	}
}
