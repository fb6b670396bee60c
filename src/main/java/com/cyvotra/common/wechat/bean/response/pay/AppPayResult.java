package com.cyvotra.common.wechat.bean.response.pay;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The parameters an app passes to the WeChat SDK to open the payment; paySign is the MD5
 * signature of the others under WeChat's lower-case names (appid, partnerid, prepayid, package,
 * noncestr, timestamp).
 */
public class AppPayResult {

    /** 应用ID */
    private String appId;

    /** 商户号 */
    private String partnerId;

    /** 预支付交易会话ID */
    private String prepayId;

    /** 扩展字段, fixed by WeChat */
    private String packageValue = "Sign=WXPay";

    /** 随机字符串 */
    private String nonceStr;

    /** 时间戳(秒) */
    private String timeStamp;

    /** 签名 */
    private String paySign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    @JSONField(name = "package")
    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
