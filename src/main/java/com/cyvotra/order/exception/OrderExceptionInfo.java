package com.cyvotra.order.exception;

import com.cyvotra.common.exception.ExceptionInfo;

/**
 * 订单异常信息: an order error code (common.exception.error.OrderErrorCodeEnum) with its
 * (resolved) message, and optionally data that goes back with the code (e.g. the product id).
 */
public class OrderExceptionInfo implements ExceptionInfo {

	/** 错误码 */
	private String code;

	/** 错误信息 */
	private String defaultMessage;

	/** 随错误码返回的附加数据 */
	private Object data;

	public OrderExceptionInfo(String code, String defaultMessage) {
		this(code, defaultMessage, null);
	}

	public OrderExceptionInfo(String code, String defaultMessage, Object data) {
		this.code = code;
		this.defaultMessage = defaultMessage;
		this.data = data;
	}

	@Override
	public String getCode() {
		return code;
	}

	@Override
	public String getDefaultMessage() {
		return defaultMessage;
	}

	public Object getData() {
		return data;
	}
}
