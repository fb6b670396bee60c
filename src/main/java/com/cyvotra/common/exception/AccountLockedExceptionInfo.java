package com.cyvotra.common.exception;

/**
 * A sign-in refused because the account is disabled. It carries the same code and message as
 * SystemExceptionEnum.ACCOUNT_LOCKED, which the token filter answers with.
 */
public class AccountLockedExceptionInfo implements ExceptionInfo {

    @Override
    public String getCode() {
        return SystemExceptionEnum.ACCOUNT_LOCKED.getCode();
    }

    @Override
    public String getDefaultMessage() {
        return SystemExceptionEnum.ACCOUNT_LOCKED.getDefaultMessage();
    }
}
