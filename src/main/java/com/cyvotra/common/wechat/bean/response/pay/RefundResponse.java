/*
 * fastjson fills it from the refund reply map through these setters. This happens only after
 * return_code and result_code both came back SUCCESS, so every instance stands for a refund
 * request WeChat accepted.
 */
package com.cyvotra.common.wechat.bean.response.pay;

/**
 * 申请退款 (secapi/pay/refund) 结果.
 */
public class RefundResponse {

    /** 微信订单号 */
    private String transaction_id;

    /** 商户订单号 */
    private String out_trade_no;

    /** 商户退款单号 */
    private String out_refund_no;

    /** 微信退款单号 */
    private String refund_id;

    /** 退款金额(分) */
    private Long refund_fee;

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

    public String getOut_refund_no() {
        return out_refund_no;
    }

    public void setOut_refund_no(String out_refund_no) {
        this.out_refund_no = out_refund_no;
    }

    /**
     * WeChat's id for this refund; RefundqueryRequest can send it back as refund_id.
     */
    public String getRefund_id() {
        return refund_id;
    }

    public void setRefund_id(String refund_id) {
        this.refund_id = refund_id;
    }

    /**
     * In fen, parsed from the reply's string, so "500" becomes 500L, or 5.00 yuan; refundquery
     * reports the refund's later status.
     */
    public Long getRefund_fee() {
        return refund_fee;
    }

    public void setRefund_fee(Long refund_fee) {
        this.refund_fee = refund_fee;
    }
}
