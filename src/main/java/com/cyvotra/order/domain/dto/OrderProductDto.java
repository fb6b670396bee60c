/*
 * One product line of an order request: product and SKU ids, a quantity and a delivery way. Only
 * the quantity is constrained, and that check runs when OrderDto or OrderPromoteDto cascade into
 * this object with @Valid.
 */
package com.cyvotra.order.domain.dto;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

public class OrderProductDto  implements Serializable {
    private static final long serialVersionUID = 3154082588591254015L;
    private Integer productId;//商品ID
    private Integer productSkuId;//商品skuId
    private Integer count;//数量
    private Integer deliveryWay;//配送方式 (0或null:邮递 1:自提 )

    /**
     * Neither id getter is constrained, so either id may be null as far as validation goes.
     */
    public Integer getProductId() {
        return productId;
    }

    public Integer getProductSkuId() {
        return productSkuId;
    }

    /**
     * The quantity must be present and at least 1, so 0 or a negative count fails.
     */
    @NotNull
    @Min(1)
    public Integer getCount() {
        return count;
    }

    /**
     * This value is not range-checked, so values other than those noted on the field still pass.
     */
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

    public void setProductSkuId(Integer productSkuId) {
        this.productSkuId = productSkuId;
    }
}
