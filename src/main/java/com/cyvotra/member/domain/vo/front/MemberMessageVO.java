/*
 * Serializable holder for four Long counts that summarise a member's messages: unread site
 * letters, unhandled site letters, consulted products and products awaiting stock registration.
 * The no-arg constructor leaves every count null until the setters fill it.
 */
package com.cyvotra.member.domain.vo.front;

import java.io.Serializable;

public class MemberMessageVO implements Serializable{
	/**
	 * A fixed UID keeps earlier serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 2828118646509484452L;
	/**
     * 未阅读站内信件的数量
     */
    private Long unreadNum;
    /**
     * 未处理的站内信件的数量
     */
    private Long untreatedNum;
    /**
     * 	商品咨询的商品数量
     */
    private Long questionNum;
    /**
     * 待库存登记的商品数量
     */
    private Long exchangeProNum;

    public MemberMessageVO(){}

    /**
     * All four parameters are Long, so swapping two arguments still compiles. The order must match
     * the fields: unread, untreated, question, exchange.
     */
    public MemberMessageVO(Long unreadNum, Long untreatedNum, Long questionNum, Long exchangeProNum) {
        this.unreadNum = unreadNum;
        this.untreatedNum = untreatedNum;
        this.questionNum = questionNum;
        this.exchangeProNum = exchangeProNum;
    }

    public Long getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(Long unreadNum) {
        this.unreadNum = unreadNum;
    }

    public Long getUntreatedNum() {
        return untreatedNum;
    }

    public void setUntreatedNum(Long untreatedNum) {
        this.untreatedNum = untreatedNum;
    }

    public Long getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(Long questionNum) {
        this.questionNum = questionNum;
    }
    public Long getExchangeProNum() {
        return exchangeProNum;
    }

    public void setExchangeProNum(Long exchangeProNum) {
        this.exchangeProNum = exchangeProNum;
    }

}
