package com.cyvotra.common.exception;

/**
 * An error the program reports: a numeric code string and a default message. Error enums and the
 * *ExceptionInfo classes implement it; GlobalException carries one.
 */
public interface ExceptionInfo {

    /**
     * 错误码
     * @return numeric code string, e.g. "500"
     */
    String getCode();

    /**
     * 默认错误信息
     * @return message used when no localised message exists for the code
     */
    String getDefaultMessage();
}
