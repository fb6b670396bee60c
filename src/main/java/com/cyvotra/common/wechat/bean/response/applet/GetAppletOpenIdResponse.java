/*
 * Holds only the openid that jscode2session returns for a mini program login code.
 */
package com.cyvotra.common.wechat.bean.response.applet;

/**
 * 小程序登录凭证校验 (sns/jscode2session) 结果.
 */
public class GetAppletOpenIdResponse {

    /** 用户唯一标识 */
    private String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
