package com.cyvotra.common.exception;

import com.cyvotra.common.exception.error.OtherErrorCodeEnum;

/**
 * An upload refused or failed. Note the argument order (message first). Without arguments it is
 * OtherErrorCodeEnum.UPLOAD_FILE_ERROR.
 */
public class UploadExceptionInfo implements ExceptionInfo {

    private final String code;

    private final String defaultMessage;

    public UploadExceptionInfo() {
        this(OtherErrorCodeEnum.UPLOAD_FILE_ERROR.getDefaultMessage(), OtherErrorCodeEnum.UPLOAD_FILE_ERROR.getCode());
    }

    public UploadExceptionInfo(String defaultMessage, String code) {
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
