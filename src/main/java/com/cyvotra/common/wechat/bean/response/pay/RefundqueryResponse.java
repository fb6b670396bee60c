/*
 * fastjson fills it from refundquery's reply map, whose per-refund keys end in an index. Only the
 * keys ending in _0 have fields, so when refund_count is above 1, the later refunds in the reply
 * are dropped.
 */
package com.cyvotra.common.wechat.bean.response.pay;

/**
 * 查询退款 (pay/refundquery) 结果, with the first refund of the order.
 */
public class RefundqueryResponse {

    /** 微信订单号 */
    private String transaction_id;

    /** 商户订单号 */
    private String out_trade_no;

    /** 退款笔数 */
    private Integer refund_count;

    /** 商户退款单号 */
    private String out_refund_no_0;

    /** 微信退款单号 */
    private String refund_id_0;

    /** 退款状态 */
    private String refund_status_0;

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
     * Number of refunds on the order; 3 means entries _0 to _2 came back, but only _0 is kept
     * here.
     */
    public Integer getRefund_count() {
        return refund_count;
    }

    public void setRefund_count(Integer refund_count) {
        this.refund_count = refund_count;
    }

    public String getOut_refund_no_0() {
        return out_refund_no_0;
    }

    public void setOut_refund_no_0(String out_refund_no_0) {
        this.out_refund_no_0 = out_refund_no_0;
    }

    public String getRefund_id_0() {
        return refund_id_0;
    }

    public void setRefund_id_0(String refund_id_0) {
        this.refund_id_0 = refund_id_0;
    }

    /**
     * Status of refund _0 only; null when the reply has no refund_status_0 key.
     */
    public String getRefund_status_0() {
        return refund_status_0;
    }

    public void setRefund_status_0(String refund_status_0) {
        this.refund_status_0 = refund_status_0;
    }
}
