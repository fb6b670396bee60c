/*
 * Holds the notify fields the payment handler reads. Fields are named as WeChat's XML elements,
 * and other elements of the notify have no field here.
 */
package com.cyvotra.common.wechat.bean.response.pay;

/**
 * 支付结果通知 (the fields of WeChat's notify XML the handler reads).
 */
public class PayResultInformResponse {

    /** 附加数据(JSON) */
    private String attach;

    /** 商户订单号 */
    private String out_trade_no;

    /** 微信订单号 */
    private String transaction_id;

    /** 订单金额(分) */
    private Integer total_fee;

    /** 用户标识 */
    private String openid;

    /**
     * Carries back the attach the order was placed with, held as JSON text.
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

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    /**
     * In fen, the same unit as the order's total_fee: 1250 means 12.50 yuan, so compare it with
     * the stored amount in fen.
     */
    public Integer getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(Integer total_fee) {
        this.total_fee = total_fee;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
