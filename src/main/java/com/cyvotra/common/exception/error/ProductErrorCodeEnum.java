/*
 * Product-side refusals as ExceptionInfo constants, a single one so far, whose code string and
 * default message can travel in a GlobalException.
 */
package com.cyvotra.common.exception.error;

import com.cyvotra.common.exception.ExceptionInfo;

/**
 * Error codes for products. Codes run from 15000.
 */
public enum ProductErrorCodeEnum implements ExceptionInfo {

    /**
     * The next product code after this one would be 15001.
     */
    GENERATE_CODE_ERROR("15000", "generate product code error!");

    /**
     * 错误码
     */
    private final String code;
    /**
     * 错误信息
     */
    private final String defaultMessage;

    ProductErrorCodeEnum(String code, String defaultMessage) {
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
