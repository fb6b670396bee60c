package com.cyvotra.common.exception;

/**
 * A product that cannot be turned into a search-index document.
 */
public class LuceneExceptionInfo implements ExceptionInfo {

    /** 错误码 */
    private static final String CODE = "10004";

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getDefaultMessage() {
        return "product can not be indexed!";
    }
}
