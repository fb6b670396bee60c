/*
 * Bundles the trade indicators for one response: a summarize record, six JSONObject series for
 * payment amount, payers, items, order share, payment rate and completion rate, and a list of date
 * labels. Each field is set on its own through its setter, so any field left unset is null when
 * read.
 */
package com.cyvotra.statistics.domain.dto;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.statistics.domain.StatisticsExchangeSummarize;

import java.util.List;

/**
 * <p>@description:交易指标的DTO        </p>
 */
public class StatisticsExchangeDto {
    /** 交易概括*/
    private StatisticsExchangeSummarize exchangeSummarize;
    /** 支付金额(元)*/
    private JSONObject payMoney;
    /** 支付人数(个)*/
    private JSONObject payPeople;
    /** 支付件数*/
    private JSONObject payNumber;
    /** 支付订单量占比*/
    private JSONObject payOrderPrecent;
    /** 支付率*/
    private JSONObject payPrecent;
    /** 支付完成率*/
    private JSONObject payFinishPrecent;
    /** 时间 */
    private List<String> date;

    /**
     * Getters hand back the stored reference itself, so changes made to a returned JSONObject or
     * list also show up in this DTO.
     */
    public StatisticsExchangeSummarize getExchangeSummarize() {
        return exchangeSummarize;
    }

    public void setExchangeSummarize(StatisticsExchangeSummarize exchangeSummarize) {
        this.exchangeSummarize = exchangeSummarize;
    }

    public JSONObject getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(JSONObject payMoney) {
        this.payMoney = payMoney;
    }

    public JSONObject getPayPeople() {
        return payPeople;
    }

    public void setPayPeople(JSONObject payPeople) {
        this.payPeople = payPeople;
    }

    public JSONObject getPayNumber() {
        return payNumber;
    }

    public void setPayNumber(JSONObject payNumber) {
        this.payNumber = payNumber;
    }

    public JSONObject getPayOrderPrecent() {
        return payOrderPrecent;
    }

    public void setPayOrderPrecent(JSONObject payOrderPrecent) {
        this.payOrderPrecent = payOrderPrecent;
    }

    public JSONObject getPayPrecent() {
        return payPrecent;
    }

    public void setPayPrecent(JSONObject payPrecent) {
        this.payPrecent = payPrecent;
    }

    public JSONObject getPayFinishPrecent() {
        return payFinishPrecent;
    }

    public void setPayFinishPrecent(JSONObject payFinishPrecent) {
        this.payFinishPrecent = payFinishPrecent;
    }

    public List<String> getDate() {
        return date;
    }

    /**
     * Stores the caller's list reference as is, so later edits to that list by the caller also
     * change this DTO's date.
     */
    public void setDate(List<String> date) {
        this.date = date;
    }
}
