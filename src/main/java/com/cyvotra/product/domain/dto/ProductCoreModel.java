/*
 * Carries the editable core fields of a product: three prices, stock, the stock warning level and
 * the SKU flag. Validation and column annotations sit on the getters, so Bean Validation reads the
 * values through them.
 */
package com.cyvotra.product.domain.dto;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

/**
 * 编辑时，用于保存商品时的特殊字段
 */
public class ProductCoreModel {

    private BigDecimal salePrice;//销售价
    private BigDecimal marketPrice;//市场价
    private BigDecimal costPrice;//成本价

    private Integer inventory;//库存
    private Integer warningValue;//预警库存
    private Boolean hasSku;//是否有sku
    /**
     * Sale price is required and may have at most 14 integer and 2 fraction digits, so 12.50
     * passes while 12.505 is rejected.
     */
    @NotNull
    @Digits(integer = 14, fraction = 2)
    @Column(name = "sales_price", nullable = false, length = 14)
    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }
    @Digits(integer = 14, fraction = 2)
    @Column(name = "market_price", nullable = false, length = 14)
    public BigDecimal getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(BigDecimal marketPrice) {
        this.marketPrice = marketPrice;
    }
    @Digits(integer = 14, fraction = 2)
    @Column(name = "cost_price", nullable = true, length = 14)
    public BigDecimal getCostPrice() {
        return costPrice;
    }

    public void setCostPrice(BigDecimal costPrice) {
        this.costPrice = costPrice;
    }
    /**
     * Stock is required and must be a whole number of at most 11 digits.
     */
    @NotNull
    @Digits(integer = 11, fraction = 0)
    @Column(name = "inventory", nullable = false, length = 11)
    public Integer getInventory() {
        return inventory;
    }

    public void setInventory(Integer inventory) {
        this.inventory = inventory;
    }
    @Digits(integer = 11, fraction = 0)
    @Column(name = "inventory_warning_value", nullable = true, length = 11)
    public Integer getWarningValue() {
        return warningValue;
    }

    public void setWarningValue(Integer warningValue) {
        this.warningValue = warningValue;
    }
    @NotNull
    @Column(name = "is_sku", nullable = false, length = 1)
    public Boolean getHasSku() {
        return hasSku;
    }

    public void setHasSku(Boolean hasSku) {
        this.hasSku = hasSku;
    }
}
