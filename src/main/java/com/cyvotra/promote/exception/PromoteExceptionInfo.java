package com.cyvotra.promote.exception;

import com.cyvotra.common.exception.ExceptionInfo;
import com.cyvotra.common.web.springmvc.MessageResolver;

/**
 * 营销活动异常信息: a promote error code with its (resolved) message. Without arguments it is the
 * "store has not bought the marketing service" error (PromoteExceptionEnum.STORE_NOT_SUPPORT_ERROR).
 */
public class PromoteExceptionInfo implements ExceptionInfo {

	/** 错误码 */
	private String code;

	/** 错误信息 */
	private String defaultMessage;

	public PromoteExceptionInfo() {
		this(PromoteExceptionEnum.STORE_NOT_SUPPORT_ERROR.getCode(),
				MessageResolver.getMessage(PromoteExceptionEnum.STORE_NOT_SUPPORT_ERROR.getCode(),
						PromoteExceptionEnum.STORE_NOT_SUPPORT_ERROR.getDefaultMessage()));
	}

	public PromoteExceptionInfo(String code, String defaultMessage) {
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
}
