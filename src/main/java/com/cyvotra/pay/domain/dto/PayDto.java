/*
 * Carries a generic payment request: goods description, scene, order number, payment method code,
 * source, business content, password and amount. Bean Validation constraints sit on the scene and
 * payment type getters only.
 */
package com.cyvotra.pay.domain.dto;

import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

public class PayDto {

    // 商品描述
    private String subject;
    //支付场景
    private String payScene;
    //自定义描述
    private String description;
    //商品订单号
    private String orderNo;
    //支付方式
    private Integer payType;
    
    /**
     * The source code is kept as a Short; nothing in this class limits its range.
     */
    private Short paySource;
    
    private String bizContent;
    /**
     * The password travels with the request inside this object and carries no validation
     * constraint.
     */
    private String payPassword;
    private BigDecimal totalAmount;
    
    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
    /**
     * Null, empty or whitespace-only scene values fail validation.
     */
    @NotBlank
    public String getPayScene() {
        return payScene;
    }

    public void setPayScene(String payScene) {
        this.payScene = payScene;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

	/**
	 * Requires a value but sets no allowed range for the payment type code.
	 */
	@NotNull
	public Integer getPayType() {
		return payType;
	}

	public void setPayType(Integer payType) {
		this.payType = payType;
	}

	public String getBizContent() {
		return bizContent;
	}

	public void setBizContent(String bizContent) {
		this.bizContent = bizContent;
	}

	public String getPayPassword() {
		return payPassword;
	}

	public void setPayPassword(String payPassword) {
		this.payPassword = payPassword;
	}

	/**
	 * The amount has no constraint here, unlike the digit limit on AlipayDto.
	 */
	public BigDecimal getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(BigDecimal totalAmount) {
		this.totalAmount = totalAmount;
	}

	public Short getPaySource() {
		return paySource;
	}

	public void setPaySource(Short paySource) {
		this.paySource = paySource;
	}
}
