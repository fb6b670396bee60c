package com.cyvotra.common.exception;

/**
 * An illegal request parameter: the code and message the caller gives, plus the name of the
 * offending parameter. Note the argument order (code, message, parameter name).
 */
public class IllegalParamExceptionInfo implements ExceptionInfo {

    private final String code;

    private final String defaultMessage;

    /** 非法参数名 */
    private final String paramName;

    public IllegalParamExceptionInfo(String code, String defaultMessage, String paramName) {
        this.code = code;
        this.defaultMessage = defaultMessage;
        this.paramName = paramName;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getDefaultMessage() {
        return defaultMessage;
    }

    public String getParamName() {
        return paramName;
    }
}
