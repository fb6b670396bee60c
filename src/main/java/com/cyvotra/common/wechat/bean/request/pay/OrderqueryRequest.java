/*
 * Parameters of a pay/orderquery. WechatPayApiService posts the bean as XML and, for this call
 * only, returns the reply even when result_code is not SUCCESS, so the caller can read err_code.
 */
package com.cyvotra.common.wechat.bean.request.pay;

/**
 * 查询订单 (pay/orderquery) 参数.
 */
public class OrderqueryRequest {

    /** 公众账号ID */
    private String appid;

    /** 商户号 */
    private String mch_id;

    /** 随机字符串 */
    private String nonce_str;

    /** 签名 */
    private String sign;

    /** 微信订单号 */
    private String transaction_id;

    /** 商户订单号 */
    private String out_trade_no;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public void setMch_id(String mch_id) {
        this.mch_id = mch_id;
    }

    /**
     * A random string for each request, so two otherwise equal queries still sign differently.
     */
    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    /**
     * Signature over the other non-empty fields plus the merchant key, by WeChat Pay's signing
     * rule; it must be set before the call.
     */
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Either this or out_trade_no identifies the order; WeChat Pay uses transaction_id first when
     * both are given.
     */
    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
