/*
 * Receives the inputs for computing a product's freight from the seller's template: product,
 * quantity, delivery address and delivery way. Constraints on the getters require all four, and
 * the quantity must be at least 1, so a count of 0 is rejected.
 */
package com.cyvotra.product.domain.dto;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * 用于商品运费卖家模板计算的参数接收
 *
 *
 */
public class ProductFreightDto implements Serializable{

	/**
	 * A fixed serialization id keeps serialized instances compatible across builds of this class.
	 */
	private static final long serialVersionUID = 847431018085945004L;

    Integer productId;
    Integer count;
    Integer addressId;
    Integer deliveryWay;//送货方式


    @NotNull
    public Integer getProductId() {
		return productId;
	}

    @NotNull
    @Min(1)
    public Integer getCount() {
		return count;
	}

    @NotNull
    public Integer getDeliveryWay() {
        return deliveryWay;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setDeliveryWay(Integer deliveryWay) {
        this.deliveryWay = deliveryWay;
    }
    @NotNull
    public Integer getAddressId() {
        return addressId;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }
}
