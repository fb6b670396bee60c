/*
 * Holds orderquery's reply. orderquery passes needResult as false, so a result other than SUCCESS
 * does not throw and arrives here with err_code and err_code_des set. fastjson fills the fields
 * from the reply map through the setters.
 */
package com.cyvotra.common.wechat.bean.response.pay;

/**
 * 查询订单 (pay/orderquery) 结果; err_code is set when WeChat could not answer for the
 * order.
 */
public class OrderqueryResponse {

    /** 交易状态(SUCCESS, NOTPAY ...) */
    private String trade_state;

    /** 交易状态描述 */
    private String trade_state_desc;

    /** 微信订单号 */
    private String transaction_id;

    /** 商户订单号 */
    private String out_trade_no;

    /** 错误代码 */
    private String err_code;

    /** 错误代码描述 */
    private String err_code_des;

    /**
     * Null when the reply has no trade_state, as on a failed result; read err_code first.
     */
    public String getTrade_state() {
        return trade_state;
    }

    public void setTrade_state(String trade_state) {
        this.trade_state = trade_state;
    }

    public String getTrade_state_desc() {
        return trade_state_desc;
    }

    public void setTrade_state_desc(String trade_state_desc) {
        this.trade_state_desc = trade_state_desc;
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
     * Null on a SUCCESS result; when it is set, trade_state and the order ids may be null as well.
     */
    public String getErr_code() {
        return err_code;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public String getErr_code_des() {
        return err_code_des;
    }

    public void setErr_code_des(String err_code_des) {
        this.err_code_des = err_code_des;
    }
}
