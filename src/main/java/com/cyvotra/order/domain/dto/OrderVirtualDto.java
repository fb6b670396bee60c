/*
 * Request data bundling one or more OrderDto entries, with an optional promotion id and coupon id
 * held at bundle level.
 */
package com.cyvotra.order.domain.dto;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

public class OrderVirtualDto implements Serializable {
    private static final long serialVersionUID = -736421355616288688L;
    private List<OrderDto> orders;
    private Integer promoteId;
    private Integer couponId;

    /**
     * The list needs between 1 and 10000 orders, and each is cascaded into OrderDto's checks, so
     * every entry needs a store id and a product list.
     */
    @NotNull
    @Size(min=1,max=10000)
    @Valid
    public List<OrderDto> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderDto> orders) {
        this.orders = orders;
    }

    /**
     * Neither this id nor couponId is constrained, so null passes.
     */
    public Integer getPromoteId() {
        return promoteId;
    }

    public void setPromoteId(Integer promoteId) {
        this.promoteId = promoteId;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }
}
