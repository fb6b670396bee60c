/*
 * Lists the promote module's error cases as ExceptionInfo values, each pairing a numeric code
 * string with an English default message. Codes 12000 to 12017 cover service, promote and sign-up
 * state, 12020 and 12021 cover coupon claims, and 12022 to 12029 cover revoking, time ordering,
 * audit and rule checks. Besides its fixed code and message, each constant carries a settable
 * message, URLs and data. Enum constants are single shared instances, so whatever one caller sets
 * stays on that constant for every later caller.
 */
package com.cyvotra.promote.exception;

import com.cyvotra.common.exception.ExceptionInfo;

/**
 * No setters exist for code or defaultMessage, so both stay as the constructor set them.
 */
public enum PromoteExceptionEnum implements ExceptionInfo {

	STORE_NOT_SUPPORT_ERROR("12000", "not support promote !"), // 商家没有开通营销服务
	PROMOTE_EXPIRE_ERROR("12001", "promote expire  exceed service time!"), // 商家营销服务已过期

	PROMOTE_HAS_BEGIN_ERROR("12002", "promote has begin!"), // 营销活动已开始，无法编辑
	PROMOTE_HAS_SIGN_ERROR("12003", "promote has begin sign!"), // 营销活动已报名，不可删除
	COUPON_HAS_USED_ERROR("12004", "coupon has user in other promote!"), // 优惠券已使用，不可删除
	PROMOTE_HAS_SIGN("12005", "store has sign promote!"), // 商家已报名
	PROMOTE_SIGN_NOT_BEGIN_ERROR("12006", "promote sign not has begin!"), // 报名未开始
	PROMOTE_SIGN_END_ERROR("12007", "promote  sign has end!"), // 报名已截至
	PROMOTE_SIGN_LIMIT_SELF_ERROR("12008", "promote sign not has begin!"), // 仅限自营店铺报名
	PROMOTE_LIMIT_SOME_CATE_ERROR("12009", "promote limited to some categories!"), // 此营销活动商品类别受限制
	PROMOTE_SIGN_REJECT_ERROR("12010", "promote sign reject!"), // 营销活动商品报名被拒绝
	PROMOTE_SIGN_NOT_CHECKED_ERROR("12011", "promote sign checking!"), // 营销活动商品报名待审核
	PROMOTE_NOT_SIGN_ERROR("12012", "promote not sign !"), // 还未报名
	PROMOTE_HAS_SUCC_ERROR("12013", "promote  sign has sucessd!"), // 该活动报名商品已成功
	PROMOTE_NOT_BEGIN_ERROR("12014", "promote  not has begin!"), // 活动还未开始
	PROMOTE_HAS_END_ERROR("12015", "promote  has end!"), // 活动已结束
	STORE_HAS_NOT_PROMOTE_ERROR("12016", "store has not this promote!"), // 商家没有该类型营销活动
	PROMOTE_NOT_EFFECTIVE_ERROR("12017", "promote not effective!"), // 营销活动暂停使用
	
	/**
	 * Codes skip 12018 and 12019 here; a new constant must not reuse a code already listed.
	 */
	COUPON_GET_TOO_MUCH_ERROR("12020", "coupon get too much!"), // 超过可领取上限
	COUPON_HAS_NOT_ENOUGH__ERROR("12021", "coupon have been snatched out!"), // 优惠券不足
	
	PROMOTE_SIGN_HAS_REVOKE("12022", "promote sign revoke!"), // 该营销活动商品已取消报名，请刷新后查看	
	PROMOTE_BEGINTIME_BEFORE_SINGTIME("12023", "promote start time is not earlier than the deadline!"), // 活动开始时间不可早于报名截至时间	
	PROMOTE_CHECK_NEED_AFTER_SING("12024", "promote check is required after sign deadline!"),// 活动审核需在报名截至时间后
	PROMOTE_SINGTIME_ERROR("12025", "the registration time is not later than the deadline!"),// 报名截至时间不可晚于活动截至时间
	PROMOTE_TIME_ERROR("12026", "start time of the activity can not be later than the deadline!"),// 活动开始时间不可晚于结束时间
	PROMOTE_NOT_CHICKING("12027", "non audit status cannot be audited!"),// 非审核状态不可审核
	PRODUCT_PROMOTE_EXIST("12028", "can not participate in two single item activities at the same time. The effective time range can not overlap"),// 不能同时参与2个单品活动，生效时间范围不能重叠
	PROMOTE_RULE_NEED_ERROR("12029", "Platform marketing activities must have regular information");// 平台营销活动必须有规则信息

	/**
	 * 错误码
	 */
	private String code;
	/**
	 * 错误信息
	 */
	private String defaultMessage;

	/**
	 * Starts null and changes only through setOriginalMessage, as requestUrl and data do.
	 */
	private String originalMessage;

	private String requestUrl;

	private String defaultRedirectUrl = "";

	/**
	 * 随errCode返回的附加数据
	 */
	private Object data;


	/**
	 * Enum constructors are implicitly private, so the constants listed above are the only
	 * instances.
	 */
	PromoteExceptionEnum(String code, String defaultMessage) {
		this.code = code;
		this.defaultMessage = defaultMessage;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public String getDefaultMessage() {
		return defaultMessage;
	}

	public String getOriginalMessage() {
		return originalMessage;
	}

	/**
	 * This writes to a shared constant, so the value stays for every later user of that enum
	 * member, on any thread, until it is set again.
	 */
	public void setOriginalMessage(String originalMessage) {
		this.originalMessage = originalMessage;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public String getDefaultRedirectUrl() {
		return defaultRedirectUrl;
	}

	public void setDefaultRedirectUrl(String defaultRedirectUrl) {
		this.defaultRedirectUrl = defaultRedirectUrl;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
