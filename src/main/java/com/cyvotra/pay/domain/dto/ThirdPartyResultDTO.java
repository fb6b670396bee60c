package com.cyvotra.pay.domain.dto;

import com.cyvotra.common.exception.SystemExceptionEnum;

import java.io.Serializable;

/**
 * 第三方调用结果: a code (SystemExceptionEnum.SUCCESSFUL's code on success), a message and the
 * data the third party returned (a payment form or tn, a query result map, a JS pay result ...).
 */
public class ThirdPartyResultDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 成功结果 */
	public static final ThirdPartyResultDTO SUCCESSFUL = new ThirdPartyResultDTO();

	/** 结果码 */
	private final String code;
	/** 结果信息 */
	private final String message;
	/** 结果数据 */
	private final Object data;

	/**
	 * A success without data.
	 */
	public ThirdPartyResultDTO() {
		this(SystemExceptionEnum.SUCCESSFUL.getCode(), SystemExceptionEnum.SUCCESSFUL.getDefaultMessage(), null);
	}

	/**
	 * A success whose result is text (e.g. the UnionPay payment form or tn): it is both the
	 * message and the data.
	 */
	public ThirdPartyResultDTO(String message) {
		this(SystemExceptionEnum.SUCCESSFUL.getCode(), message, message);
	}

	/**
	 * A success carrying the third party's data.
	 */
	public ThirdPartyResultDTO(Object data) {
		this(SystemExceptionEnum.SUCCESSFUL.getCode(), SystemExceptionEnum.SUCCESSFUL.getDefaultMessage(), data);
	}

	/**
	 * A failure with its code and message.
	 */
	public ThirdPartyResultDTO(String code, String message) {
		this(code, message, null);
	}

	private ThirdPartyResultDTO(String code, String message, Object data) {
		this.code = code;
		this.message = message;
		this.data = data;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public Object getData() {
		return data;
	}
}
