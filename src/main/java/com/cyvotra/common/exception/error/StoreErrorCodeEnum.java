/*
 * Store, store-user and settlement-account refusals as ExceptionInfo constants, each a fixed code
 * string plus a default message, with codes rising by one and no gap.
 */
package com.cyvotra.common.exception.error;

import com.cyvotra.common.exception.ExceptionInfo;

/**
 * Error codes for stores, store users and settlement accounts. Codes run from 17000 to 17012.
 */
public enum StoreErrorCodeEnum implements ExceptionInfo {

    STORE_NOT_FOUND("17000", "store not found!"),
    /**
     * 17001-17007 each name one field whose value is already in use, from store name to store
     * phone.
     */
    STORENAME_ALREADY_EXIST("17001", "store name already exists!"),
    STOREUSERNAME_ALREADY_EXIST("17002", "store user name already exists!"),
    CONTACTNAME_ALREADY_EXIST("17003", "contact name already exists!"),
    IDCARD_ALREADY_EXIST("17004", "id card number already exists!"),
    BLNO_ALREADY_EXIST("17005", "business licence number already exists!"),
    STORE_EMAIL_EXIST("17006", "store email already exists!"),
    STORE_PHONE_EXIST("17007", "store phone already exists!"),
    /**
     * 17008 and 17009 refuse by audit state: already audited, or not approved and so unable to
     * pay.
     */
    STORE_ALREADY_ADUIT("17008", "store has already been audited!"),
    STORE_NoADUIT_NOPAY("17009", "store is not approved and can not pay!"),
    STORE_BOND_EXIST("17010", "store bond already exists!"),
    /**
     * The two account codes concern settlement accounts; DELETE_ACCOUNT_ERROR's message limits it
     * to the default account.
     */
    ACCOUNT_NOT_FOUND("17011", "account not found!"),
    DELETE_ACCOUNT_ERROR("17012", "the default account can not be deleted!");

    /**
     * 错误码
     */
    private final String code;
    /**
     * 错误信息
     */
    private final String defaultMessage;

    StoreErrorCodeEnum(String code, String defaultMessage) {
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
