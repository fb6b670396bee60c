/*
 * Refusals for payment-settings input, status changes, file uploads and WeChat tags as
 * ExceptionInfo constants with fixed code strings and default messages; the codes go up by one
 * down the list with no gap.
 */
package com.cyvotra.common.exception.error;

import com.cyvotra.common.exception.ExceptionInfo;

/**
 * Error codes for settings, uploads, brands and WeChat tags. Codes run from 14000 to 14014.
 */
public enum OtherErrorCodeEnum implements ExceptionInfo {

    /**
     * The first seven codes, 14000-14006, concern missing or wrong app and payment credentials.
     */
    APP_ID_NOTNULL("14000", "app id can not be empty!"),
    APP_SECRET_NOTNULL("14001", "app secret can not be empty!"),
    PAY_ACCOUNT_NOTNULL("14002", "pay account can not be empty!"),
    PAY_PUBLIC_KEY_NOTNULL("14003", "pay public key can not be empty!"),
    PAY_SECRET_KEY("14004", "pay secret key error!"),
    PAY_SECRET_KEY_NOTNULL("14005", "pay secret key can not be empty!"),
    UNIONPAYPASSWORD_NOTNULL("14006", "UnionPay certificate password can not be empty!"),
    STATUS_COMMIT_ERROR("14007", "current status can not be committed!"),
    STATUS_ERROR("14008", "current status error!"),
    /**
     * UploadExceptionInfo's no-argument constructor copies this constant's message and code, so
     * changing either here changes every default upload error too.
     */
    UPLOAD_FILE_ERROR("14009", "upload file error!"),
    UPLOAD_FORMAT_ERROR("14010", "upload file format is not allowed!"),
    UPLOAD_IO_ERROR("14011", "upload file read error!"),
    UPLOAD_LIMIT_ERROR("14012", "upload file is too large!"),
    UPLOAD_NOT_IMAGE_ERROR("14013", "upload file is not an image!"),
    WECHAT_TAGNAME_ALREADY_EXISTED("14014", "WeChat tag name already exists!");

    /**
     * 错误码
     */
    private final String code;
    /**
     * 错误信息
     */
    private final String defaultMessage;

    OtherErrorCodeEnum(String code, String defaultMessage) {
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
