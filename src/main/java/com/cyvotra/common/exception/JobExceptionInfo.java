package com.cyvotra.common.exception;

/**
 * A scheduled-job failure. Note the argument order (message first). Built from a cause, it takes
 * the INTERNAL_SERVER_ERROR code and appends the cause's message.
 */
public class JobExceptionInfo implements ExceptionInfo {

    private final String code;

    private final String defaultMessage;

    public JobExceptionInfo(String defaultMessage, String code) {
        this.code = code;
        this.defaultMessage = defaultMessage;
    }

    public JobExceptionInfo(String defaultMessage, Exception cause) {
        this(cause == null ? defaultMessage : defaultMessage + ": " + cause.getMessage(),
                SystemExceptionEnum.INTERNAL_SERVER_ERROR.getCode());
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
