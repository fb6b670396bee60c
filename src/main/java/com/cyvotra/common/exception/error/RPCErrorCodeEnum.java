/*
 * Payment-gateway and third-party refusals as ExceptionInfo constants, each a fixed code string
 * with a default message; codes rise by one down the list with no gap or repeat.
 */
package com.cyvotra.common.exception.error;

import com.cyvotra.common.exception.ExceptionInfo;

/**
 * Error codes for payment gateways and other third-party calls. Codes run from 16000 to 16013.
 */
public enum RPCErrorCodeEnum implements ExceptionInfo {

    /**
     * The first five codes cover the call itself and plugin setup; 16005-16009 cover signing,
     * transactions, funds and pay passwords.
     */
    THIRD_PARTY_CALL_ERROR("16000", "third party call error!"),
    ILLEGAL_THIRD_PARTY_RETURN_PARAMETERS("16001", "illegal third party return parameters!"),
    THIRD_PARTY_INFO_UNCONFIGURATION("16002", "third party information is not configured!"),
    UNCONFIG_PAYMENT_PLUGIN("16003", "payment plugin is not configured!"),
    THE_PAYMENT_PLUGIN_ALLOCATION_ERROR("16004", "payment plugin configuration error!"),
    SIGN_ERROR("16005", "signature error!"),
    TRANSACTION_FAIL("16006", "transaction failed!"),
    NOT_SUFFICIENT_FUNDS("16007", "not sufficient funds!"),
    PAY_PASSWORD_ERROR("16008", "pay password error!"),
    PAY_PASSWORD_NOT_SET("16009", "pay password is not set!"),
    BUSINESS_ALREADY_EXIST_PROCESSED("16010", "business has already been processed!"),
    /**
     * These limits, once a day and four times a month, appear only in the message text; nothing in
     * this enum counts sends.
     */
    MASS_SUBSCRIPTION_ERROR("16011", "a subscription account can mass send only once a day!"),
    MASS_SERVICE_ERROR("16012", "a service account can mass send only four times a month!"),
    TIME_SET_ERROR("16013", "send time can not be earlier than now!");

    /**
     * 错误码
     */
    private final String code;
    /**
     * 错误信息
     */
    private final String defaultMessage;

    RPCErrorCodeEnum(String code, String defaultMessage) {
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
