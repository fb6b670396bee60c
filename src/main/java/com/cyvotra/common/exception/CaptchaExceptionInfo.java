package com.cyvotra.common.exception;

/**
 * A sign-in refused because the captcha is missing, expired or wrong.
 */
public class CaptchaExceptionInfo implements ExceptionInfo {

    /** 错误码 */
    private static final String CODE = "10002";

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getDefaultMessage() {
        return "wrong captcha!";
    }
}
