/*
 * Request data for one promotion on one store's products: a required store id, a required
 * promotion id, a required product list validated line by line, and an optional coupon id. It
 * differs from OrderDto by taking a single promotion id rather than a list and by having no order
 * extras.
 */
package com.cyvotra.order.domain.dto;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class OrderPromoteDto implements Serializable {
    private static final long serialVersionUID = 6765487256648972490L;
    private List<OrderProductDto> products;//商品信息
    private Integer promoteId;//促销活动id
    private Integer couponId;//优惠券Id
    private Integer storeId;//店铺id

    @NotNull
    @Valid
    public List<OrderProductDto> getProducts() {
        return products;
    }

    /**
     * The coupon id is optional; null passes.
     */
    public Integer getCouponId() {
        return couponId;
    }

    @NotNull
    public Integer getStoreId() {
        return storeId;
    }

    @NotNull
    public Integer getPromoteId() {
        return promoteId;
    }

    public void setPromoteId(Integer promoteId) {
        this.promoteId = promoteId;
    }

    public void setProducts(List<OrderProductDto> products) {
        this.products = products;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }
}
