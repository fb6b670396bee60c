package com.cyvotra.common.exception;

/**
 * The program's checked exception: every business refusal travels as one, carrying its
 * ExceptionInfo (code and default message).
 */
public class GlobalException extends Exception {

    private static final long serialVersionUID = 1L;

    /** 错误信息 */
    private final ExceptionInfo exceptionInfo;

    public GlobalException(ExceptionInfo exceptionInfo) {
        super(exceptionInfo == null ? null : exceptionInfo.getDefaultMessage());
        this.exceptionInfo = exceptionInfo;
    }

    public ExceptionInfo getExceptionInfo() {
        return exceptionInfo;
    }
}
