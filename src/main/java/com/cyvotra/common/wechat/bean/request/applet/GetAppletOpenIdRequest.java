/*
 * Carries the appid, secret and login code that GetOpenIdApiService sends to sns/jscode2session;
 * the service adds grant_type itself.
 */
package com.cyvotra.common.wechat.bean.request.applet;

/**
 * 小程序登录凭证校验 (sns/jscode2session) 参数.
 */
public class GetAppletOpenIdRequest {

    /** 小程序appId */
    private String appid;

    /** 小程序appSecret */
    private String secret;

    /** 登录时获取的code */
    private String js_code;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    /**
     * Sent unchanged as the js_code query parameter.
     */
    public String getJs_code() {
        return js_code;
    }

    public void setJs_code(String js_code) {
        this.js_code = js_code;
    }
}
