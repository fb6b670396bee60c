package com.cyvotra.common.exception;

/**
 * System-wide error codes, modelled on HTTP status codes. SUCCESSFUL ("200") is also the
 * success code that third-party results are compared with.
 */
public enum SystemExceptionEnum implements ExceptionInfo {

    SUCCESSFUL("200", "successful!"),
    ILLEGAL_PARAM("400", "illegal parameter!"),
    HAS_NOT_PERMISSION("403", "no permission!"),
    ACCOUNT_LOCKED("423", "account is locked!"),
    INTERNAL_SERVER_ERROR("500", "internal server error!");

    /**
     * 错误码
     */
    private final String code;
    /**
     * 错误信息
     */
    private final String defaultMessage;

    SystemExceptionEnum(String code, String defaultMessage) {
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
