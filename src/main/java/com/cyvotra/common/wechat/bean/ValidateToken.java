package com.cyvotra.common.wechat.bean;

/**
 * The account a WeChat API call is made for: the API services resolve the access token of this app id
 * themselves.
 */
public class ValidateToken {

    /** 公众号appId */
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
