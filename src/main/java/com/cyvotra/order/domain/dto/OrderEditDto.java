/*
 * Request data for editing an order, pairing the order id and an address id with an OrderExtDto of
 * invoice and message fields. All three are required.
 */
package com.cyvotra.order.domain.dto;

import java.io.Serializable;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class OrderEditDto implements Serializable {
    private static final long serialVersionUID = 5581433021388424444L;

    OrderExtDto ext;

    Integer orderId;

    Integer addressId;

    @NotNull
    @Valid
    public OrderExtDto getExt() {
        return ext;
    }

    @NotNull
    public Integer getOrderId() {
        return orderId;
    }

    @NotNull
    public Integer getAddressId() {
        return addressId;
    }

    public void setExt(OrderExtDto ext) {
        this.ext = ext;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }



}
