/*
 * Holds one per-province user count for a store, optionally narrowed to a product, as a plain
 * mutable carrier with getters and setters.
 */
package com.cyvotra.statistics.domain.dto;

public class StatisticsAreaDto {

    private Integer storeId;

    private Integer productId;
    private String provinceName;
    /**
     * A Long rather than an Integer, so counts beyond the Integer range still fit.
     */
    private Long userCount;

    public StatisticsAreaDto(){}

    /**
     * Product-level form that fills every field, including productId.
     */
    public StatisticsAreaDto(Integer storeId,Integer productId, String provinceName, Long userCount) {
        this.storeId = storeId;
        this.productId = productId;
        this.provinceName = provinceName;
        this.userCount = userCount;
    }

    /**
     * Store-level form in which productId stays null, so code reading getProductId must handle
     * null.
     */
    public StatisticsAreaDto(Integer storeId, String provinceName, Long userCount) {
        this.storeId = storeId;
        this.provinceName = provinceName;
        this.userCount = userCount;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer storeId) {
        this.storeId = storeId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public Long getUserCount() {
        return userCount;
    }

    public void setUserCount(Long userCount) {
        this.userCount = userCount;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }
}
