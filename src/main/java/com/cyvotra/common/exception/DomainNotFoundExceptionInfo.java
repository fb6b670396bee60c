package com.cyvotra.common.exception;

/**
 * A record the program needs is not in the database (e.g. the global configuration row).
 */
public class DomainNotFoundExceptionInfo implements ExceptionInfo {

    /** 错误码 */
    private static final String CODE = "10003";

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getDefaultMessage() {
        return "record not found!";
    }
}
