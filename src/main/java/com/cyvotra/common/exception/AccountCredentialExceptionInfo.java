package com.cyvotra.common.exception;

import com.alibaba.fastjson.JSONObject;

/**
 * A sign-in refused because the account is unknown or the password is wrong. The optional JSON
 * tells the client what to do next, e.g. {"nextNeedCaptcha": true}.
 */
public class AccountCredentialExceptionInfo implements ExceptionInfo {

    /** 错误码 */
    private static final String CODE = "10001";

    /** 随错误返回的附加数据 */
    private final JSONObject data;

    public AccountCredentialExceptionInfo() {
        this(null);
    }

    public AccountCredentialExceptionInfo(JSONObject data) {
        this.data = data;
    }

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getDefaultMessage() {
        return "wrong account or password!";
    }

    public JSONObject getData() {
        return data;
    }
}
