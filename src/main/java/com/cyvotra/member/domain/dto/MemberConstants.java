package com.cyvotra.member.domain.dto;

/**
 * 会员模块常量: states of account details, recharges and withdrawals.
 */
public class MemberConstants {

	/** 账户流水状态: 成功 (MemberAccountDetailsDao.getRechargeNum counts state 1) */
	public static final Integer ACCOUNT_DETAIL_STATUS_SUCCESS = 1;

	/** 交易状态: 待交易 (a new recharge, not paid yet) */
	public static final Integer TRADE_STATUS_TO_BE_TRADE = 1;

	/** 交易状态: 交易结束 (a recharge that takes no more payment; a withdrawal that was transferred) */
	public static final Integer TRADE_STATUS_OFFTRADE = 2;

	/**
	 * 充值状态: 充值完成. An int, so that comparing it with an Integer status by == or != compares
	 * the values.
	 */
	public static final int RECHARGE_STATUS_COMPLETED = 3;

	/** 提现状态: 待审核 */
	public static final Integer PRESENT_STATUS_TO_BE_AUDITED = 4;

	/** 提现状态: 提现失败 (rejected, or the transfer failed) */
	public static final Integer PRESENT_STATUS_FAIL = 5;

	/**
	 * 提现审核操作
	 */
	public enum MemberPresentOperation {
		/** 审核通过, transfer the money */
		PASS,
		/** 审核拒绝 */
		REJECT
	}
}
