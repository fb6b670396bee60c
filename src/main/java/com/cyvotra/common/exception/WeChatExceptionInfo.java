package com.cyvotra.common.exception;

/**
 * A failure reported by, or while calling, a payment or WeChat service. Note the argument order
 * (code first).
 */
public class WeChatExceptionInfo implements ExceptionInfo {

    private final String code;

    private final String defaultMessage;

    public WeChatExceptionInfo(String code, String defaultMessage) {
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
