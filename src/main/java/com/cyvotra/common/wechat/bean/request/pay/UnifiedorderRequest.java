/*
 * Carries the parameters unifiedOrder posts to pay/unifiedorder to open a prepay order. The caller
 * fills the order fields first and sign last, because the signature covers the other values. The
 * reply is read into UnifiedorderResponse, and a result other than SUCCESS throws instead.
 */
package com.cyvotra.common.wechat.bean.request.pay;

/**
 * 统一下单 (pay/unifiedorder) 参数.
 */
public class UnifiedorderRequest {

    /** 公众账号ID */
    private String appid;

    /** 商户号 */
    private String mch_id;

    /** 随机字符串 */
    private String nonce_str;

    /** 签名 */
    private String sign;

    /** 商品描述 */
    private String body;

    /** 附加数据 */
    private String attach;

    /** 商户订单号 */
    private String out_trade_no;

    /** 标价金额(分) */
    private Long total_fee;

    /** 终端IP */
    private String spbill_create_ip;

    /** 交易结束时间(yyyyMMddHHmmss) */
    private String time_expire;

    /** 通知地址 */
    private String notify_url;

    /** 交易类型(JSAPI, NATIVE, APP, MWEB) */
    private String trade_type;

    /** 用户标识(JSAPI) */
    private String openid;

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

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    /**
     * Computed over the other fields, so set it after them; a field changed afterwards no longer
     * matches the signature.
     */
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Free text for the merchant; PayResultInformResponse has an attach field of its own,
     * commented there as JSON.
     */
    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    /**
     * Whole fen, not yuan: an order of 12.50 yuan goes out as 1250.
     */
    public Long getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(Long total_fee) {
        this.total_fee = total_fee;
    }

    public String getSpbill_create_ip() {
        return spbill_create_ip;
    }

    public void setSpbill_create_ip(String spbill_create_ip) {
        this.spbill_create_ip = spbill_create_ip;
    }

    /**
     * Fourteen digits with no separators: four for the year, then two each for month, day, hour,
     * minute and second.
     */
    public String getTime_expire() {
        return time_expire;
    }

    public void setTime_expire(String time_expire) {
        this.time_expire = time_expire;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    /**
     * Chooses the client that opens the payment: JSAPI goes with openid and JsPayResult, APP with
     * AppPayResult.
     */
    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    /**
     * Only JSAPI orders need it, as the payer's openid for this appid.
     */
    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
