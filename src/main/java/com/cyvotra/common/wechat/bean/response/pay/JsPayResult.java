package com.cyvotra.common.wechat.bean.response.pay;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The parameters a JSAPI (official account or mini program) client passes to WeChat to open the
 * payment, under WeChat's own names; paySign is the MD5 signature of the others.
 */
public class JsPayResult {

    /** 公众号id */
    private String appId;

    /** 时间戳(秒) */
    private String timeStamp;

    /** 随机字符串 */
    private String nonceStr;

    /** 订单详情扩展字符串("prepay_id=...") */
    private String packageStr;

    /** 签名方式 */
    private String signType = "MD5";

    /** 签名 */
    private String paySign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    @JSONField(name = "package")
    public String getPackageStr() {
        return packageStr;
    }

    @JSONField(name = "package")
    public void setPackageStr(String packageStr) {
        this.packageStr = packageStr;
    }

    public String getSignType() {
        return signType;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
