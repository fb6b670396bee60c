package com.cyvotra.common.wechat.bean.response.mp;

/**
 * The status WeChat answers a call with; errcode is "200" on success (WeChat's own 0 or none).
 */
public class BaseResponse {

    /** 错误码(成功为"200") */
    private String errcode;

    /** 错误信息 */
    private String errmsg;

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
