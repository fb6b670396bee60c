/*
 * Per-store order input: a required store id, a required list of product lines that are each
 * validated, optional order extras, an optional coupon id and a list of promotion ids. It is the
 * element type of the order lists in OrderVirtualDto and UnifiedOrderDto, whose @Valid carries
 * validation down into these getters.
 */
package com.cyvotra.order.domain.dto;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 *供应商订单 基础参数
 */
public class OrderDto implements Serializable {
    private static final long serialVersionUID = -3318241729808470741L;
    private List<OrderProductDto> products;//商品信息
    private OrderExtDto ext;//订单维护信息
    private Integer couponId;//优惠券Id
    private Integer storeId;//店铺id
    private List<Integer> promoteIds; //促销活动id List<PromoteId>

    /**
     * Only null is rejected, so an empty list passes, but each OrderProductDto that is present
     * must have a count of at least 1.
     */
    @NotNull
    @Valid
    public List<OrderProductDto> getProducts() {
        return products;
    }

    @Valid
    public OrderExtDto getExt() {
        return ext;
    }

    @NotNull
    public Integer getStoreId() {
        return storeId;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setProducts(List<OrderProductDto> products) {
        this.products = products;
    }

    public void setExt(OrderExtDto ext) {
        this.ext = ext;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    /**
     * There are no constraints here, so null, empty or duplicate ids all pass validation.
     */
    public List<Integer> getPromoteIds() {
        return promoteIds;
    }

    public void setPromoteIds(List<Integer> promoteIds) {
        this.promoteIds = promoteIds;
    }
}
