/*
 * Carries the appid, secret and authorization code that WechatOauthApiService sends to
 * sns/oauth2/access_token; the service adds the grant type.
 */
package com.cyvotra.common.wechat.bean.request.mp.oauth2;

/**
 * 网页授权 code 换取 openid (sns/oauth2/access_token) 参数.
 */
public class GetOpenIdRequest {

    /** 公众号appId */
    private String appid;

    /** 公众号appSecret */
    private String secret;

    /** 授权code */
    private String code;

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
     * The code from the web-authorization redirect, sent as the code query parameter.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
