/*
 * Holds one cart line sent by the client: a product id, a SKU id and a quantity, with validation
 * on the quantity only.
 */
package com.cyvotra.member.domain.dto;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * 前端传递过来的 shopCartItem
 */
public class ShopCartItemDto implements Serializable {
    private static final long serialVersionUID = -3769066859699303899L;

    private Integer productId;

    private Integer productSkuId;

    private Integer num;

    public Integer getProductId() {
        return this.productId;
    }

    /**
     * num must be present and at least 0, so 0 passes and -1 fails; productId and productSkuId
     * carry no constraints and may be null.
     */
    @NotNull
    @Min(0L)
    public Integer getNum() {
        return this.num;
    }

    public Integer getProductSkuId() {
        return productSkuId;
    }

    public void setProductSkuId(Integer productSkuId) {
        this.productSkuId = productSkuId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }
    

   

    public void setNum(Integer num) {
        this.num = num;
    }

   
}
