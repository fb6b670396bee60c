package com.cyvotra.auth.dto;

import com.cyvotra.common.base.domain.RequestLoginTarget;

/**
 * # 登录请求: who signs in (target and identity), with what password, captcha and app push id.
 */
public class RequestLoginUser {

    /** 登录端 */
    private RequestLoginTarget target;
    /** 登录标识: username (or email / phone for store users and members) */
    private String identity;
    /** 密码 */
    private String pStr;
    /** 验证码 */
    private String captcha;
    /** app推送id (members only) */
    private String uniquePushId;

    public RequestLoginTarget getTarget() {
        return target;
    }

    public void setTarget(RequestLoginTarget target) {
        this.target = target;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    /**
     * The login check hashes this value with the account's salt as it is, so it must hold the
     * plain password.
     */
    public String getpStr() {
        return pStr;
    }

    public void setpStr(String pStr) {
        this.pStr = pStr;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getUniquePushId() {
        return uniquePushId;
    }

    public void setUniquePushId(String uniquePushId) {
        this.uniquePushId = uniquePushId;
    }
}
