package com.cyvotra.common.response;

import javax.servlet.http.HttpServletRequest;

/**
 * The JSON envelope (serialised with fastjson) that services hand back: an Integer code (200
 * means success), a message and the data. Codes given as strings, as the error enums hold them,
 * are stored as numbers.
 */
public class ResponseInfo {

    /** 成功码 */
    private static final Integer SUCCESS_CODE = 200;

    /** 返回码，200为成功 */
    private Integer code;

    /** 返回信息 */
    private String message;

    /** 返回数据 */
    private Object data;

    /** 出错时的请求地址 */
    private String requestUri;

    /**
     * A success without data.
     */
    public ResponseInfo() {
        this(null);
    }

    /**
     * A success carrying data.
     */
    public ResponseInfo(Object data) {
        this.code = SUCCESS_CODE;
        this.message = "success";
        this.data = data;
    }

    public ResponseInfo(String code, String message) {
        this(code, message, null);
    }

    public ResponseInfo(String code, String message, Object data) {
        this.code = code == null ? null : Integer.valueOf(code);
        this.message = message;
        this.data = data;
    }

    /**
     * Used by the security filter and handlers, which write the envelope themselves; the request
     * URI tells the client which call was refused.
     */
    public ResponseInfo(String code, String message, HttpServletRequest request, String requestUri, Object data) {
        this(code, message, data);
        this.requestUri = requestUri != null || request == null ? requestUri : request.getRequestURI();
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getRequestUri() {
        return requestUri;
    }
}
