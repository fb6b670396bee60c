package com.cyvotra.store.exception;

import com.cyvotra.common.exception.ExceptionInfo;

/**
 * A store user's sign-in refused because the user's store is closed (Store.STORE_STATUS_OFF).
 */
public class StoreDisabledExceptionInfo implements ExceptionInfo {

    /** 错误码 */
    private static final String CODE = "17013";

    @Override
    public String getCode() {
        return CODE;
    }

    @Override
    public String getDefaultMessage() {
        return "the store is closed!";
    }
}
