/*
 * Mutable holder for one Alipay order: trade number, amount, subject and a free-form extra
 * parameter string, with validation constraints declared on the amount and subject getters only.
 */
package com.cyvotra.pay.domain.dto;

import java.math.BigDecimal;

import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

public class AlipayDto {
	
	private String outTradeNo;
    
    private BigDecimal totalAmount;
    
    private String subject;
    
    //额外的参数
    private String commonParams;
    
    public AlipayDto(String outTradeNo, BigDecimal totalAmount, String subject,
                     String commonParams) {
        super();
        this.outTradeNo = outTradeNo;
        this.totalAmount = totalAmount;
        this.subject = subject;
        this.commonParams = commonParams;
    }

    /**
     * The no-arg constructor leaves every field null until the setters fill it.
     */
    public AlipayDto() {}

    /**
     * Allows up to ten integer digits and two fraction digits, so 12.34 passes and 12.345 fails; a
     * null amount is not rejected by this constraint.
     */
    @Digits(integer = 10, fraction = 2)
    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Only null is rejected; an empty subject string still passes.
     */
    @NotNull
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getCommonParams() {
        return commonParams;
    }

    public void setCommonParams(String commonParams) {
        this.commonParams = commonParams;
    }
    
    
    
}
