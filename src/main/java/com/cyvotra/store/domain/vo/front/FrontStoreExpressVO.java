/*
 * Carries one shipping option for the storefront: a code, a delivery way and the freight price, as
 * a serializable bean filled through its constructor or setters.
 */
package com.cyvotra.store.domain.vo.front;

import java.io.Serializable;
import java.math.BigDecimal;

public class FrontStoreExpressVO implements Serializable {
    private static final long serialVersionUID = -1880983532393651011L;

    public  static final String  ISFREE = "isfree";

    private String code;

    private Integer deliveryWay;

    //运费
    private BigDecimal price;

    /**
     * Sets all three fields at once; nothing is checked, so a null code, way or price is kept as
     * passed.
     */
    public FrontStoreExpressVO(String code, Integer deliveryWay, BigDecimal price) {
        this.code = code;
        this.deliveryWay = deliveryWay;
        this.price = price;
    }

    public FrontStoreExpressVO() {}

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(Integer deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }


}
