/*
 * Holds only the openid that web authorization returns for the user who granted it.
 */
package com.cyvotra.common.wechat.bean.response.mp.oauth2;

/**
 * 网页授权 (sns/oauth2/access_token) 结果.
 */
public class GetOpenIdResponse {

    /** 用户唯一标识 */
    private String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
