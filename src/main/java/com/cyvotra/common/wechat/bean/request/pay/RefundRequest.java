/*
 * Parameters of a secapi/pay/refund, posted as XML by WechatPayApiService with the merchant
 * certificate when one is configured. The order is named by transaction_id or out_trade_no, the
 * refund by out_refund_no, and amounts are in fen.
 */
package com.cyvotra.common.wechat.bean.request.pay;

/**
 * 申请退款 (secapi/pay/refund) 参数.
 */
public class RefundRequest {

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

    /** 商户退款单号 */
    private String out_refund_no;

    /** 订单金额(分) */
    private Long total_fee;

    /** 退款金额(分) */
    private Long refund_fee;

    /** 退款原因 */
    private String refund_desc;

    /** 退款资金来源 */
    private String refund_account;

    /** 退款结果通知url */
    private String notify_url;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    /**
     * refund(request, mchId) takes the merchant id separately as the certificate password, so pass
     * the same value as this field.
     */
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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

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

    /**
     * The merchant's own id for this refund; a retry with the same id refers to the same refund
     * instead of refunding twice.
     */
    public String getOut_refund_no() {
        return out_refund_no;
    }

    public void setOut_refund_no(String out_refund_no) {
        this.out_refund_no = out_refund_no;
    }

    /**
     * In whole fen, so 12.34 yuan is 1234. It is the order's paid total, not the amount being
     * refunded.
     */
    public Long getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(Long total_fee) {
        this.total_fee = total_fee;
    }

    /**
     * Also in fen and at most total_fee: refunding 500 of a 1234 order leaves 734 refundable.
     */
    public Long getRefund_fee() {
        return refund_fee;
    }

    public void setRefund_fee(Long refund_fee) {
        this.refund_fee = refund_fee;
    }

    public String getRefund_desc() {
        return refund_desc;
    }

    public void setRefund_desc(String refund_desc) {
        this.refund_desc = refund_desc;
    }

    /**
     * Optional; chooses which funds the refund is drawn from.
     */
    public String getRefund_account() {
        return refund_account;
    }

    public void setRefund_account(String refund_account) {
        this.refund_account = refund_account;
    }

    /**
     * Optional address where WeChat posts the refund result.
     */
    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }
}
