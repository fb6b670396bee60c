package com.cyvotra.product.domain;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigDecimal;

/**
 * 可购买单位: a product without SKUs, or one SKU of a product. Carts, orders and promotions
 * read price, stock, weight and store through it whichever of the two is bought.
 */
public interface ProductUnit {

    /**
     * @return 商品id or SKU id
     */
    Integer getId();

    /**
     * @return 是否虚拟商品 (from the product's category)
     */
    boolean getVirtual();

    /**
     * @return 库存
     */
    Integer getInventory();

    /**
     * @return 重量
     */
    Double getWeight();

    /**
     * @return 店铺id
     */
    Integer getStoreId();

    /**
     * @return true for a SKU, false for a product
     */
    boolean getIsSku();

    /**
     * @return 售价 (no promotion applied)
     */
    BigDecimal getForSalePrice();

    /**
     * @return 所属商品id
     */
    Integer getProductId();

    /**
     * 所属商品: the product itself; a SKU returns its parent product.
     *
     * @return 商品
     */
    @JSONField(serialize = false)
    default Product getProduct() {
        return (Product) this;
    }
}
