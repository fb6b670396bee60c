/*
 * Input for a store withdrawal request, holding the values exactly as submitted. This class does
 * no decryption and no range check on the amount.
 */
package com.cyvotra.pay.domain.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 店铺资金交易参数 (提现): the amount, the DES-encrypted pay password and the settlement account.
 */
public class StoreTradeDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 交易金额 */
	private BigDecimal amount;
	/** 支付密码(DES加密) */
	private String payPassWord;
	/** 结算账户id */
	private Integer settlementId;

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	/**
	 * Returns the password still in its encrypted form. Decrypting and verifying it is left to the
	 * code that handles the withdrawal.
	 */
	public String getPayPassWord() {
		return payPassWord;
	}

	public void setPayPassWord(String payPassWord) {
		this.payPassWord = payPassWord;
	}

	public Integer getSettlementId() {
		return settlementId;
	}

	public void setSettlementId(Integer settlementId) {
		this.settlementId = settlementId;
	}
}
