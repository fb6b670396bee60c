/*
 * User-account refusals as ExceptionInfo constants, each a fixed code string plus a default
 * message, usable as the info of a GlobalException.
 */
package com.cyvotra.common.exception.error;

import com.cyvotra.common.exception.ExceptionInfo;

/**
 * Error codes for user accounts. Codes run from 18000 to 18003.
 */
public enum UserErrorCodeEnum implements ExceptionInfo {

    /**
     * The first three report a name, email or phone already in use; 18003 covers an unbound
     * third-party account.
     */
    USERNAME_ALREADY_EXIST("18000", "user name already exists!"),
    EMAIL_ALREADY_EXIST("18001", "email already exists!"),
    PHONE_ALREADY_EXIST("18002", "phone already exists!"),
    THIRDPARTY_INFO_UNSUCCESSFUL_BINDING("18003", "third party account is not bound!");

    /**
     * 错误码
     */
    private final String code;
    /**
     * 错误信息
     */
    private final String defaultMessage;

    UserErrorCodeEnum(String code, String defaultMessage) {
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
