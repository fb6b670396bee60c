/*
 * Member-fund refusals as ExceptionInfo constants, each fixing a code string and a default message
 * that a GlobalException can carry.
 */
package com.cyvotra.common.exception;

/**
 * Error codes for member funds. Codes run from 11000.
 */
public enum MemberExceptionEnum implements ExceptionInfo {

    MEMBER_TRADE_TYPE_ILLEGALLY("11000", "illegal member trade type!");

    /**
     * 错误码
     */
    private final String code;
    /**
     * 错误信息
     */
    private final String defaultMessage;

    /**
     * Runs once per constant, so the code and message never change afterwards.
     */
    MemberExceptionEnum(String code, String defaultMessage) {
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
