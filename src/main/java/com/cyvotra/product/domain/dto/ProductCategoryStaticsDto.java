/*
 * Carries one sale category's id together with its service, delivery and product scores. All four
 * values are boxed, so any of them can be null, and they are set either through the four-argument
 * constructor or through the setters.
 */
package com.cyvotra.product.domain.dto;

/**
 * 店铺经营类目三者评分的Dto
 *
 */
public class ProductCategoryStaticsDto {
    private Integer saleCateId;//类目id
    private Double serviceScore;//服务评分
    private Double consignmentScore;//配送评分
    private Double productScore;//产品评分

    public Integer getSaleCateId() {
        return saleCateId;
    }

    public void setSaleCateId(Integer saleCateId) {
        this.saleCateId = saleCateId;
    }

    public Double getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(Double serviceScore) {
        this.serviceScore = serviceScore;
    }

    public Double getConsignmentScore() {
        return consignmentScore;
    }

    public void setConsignmentScore(Double consignmentScore) {
        this.consignmentScore = consignmentScore;
    }

    public Double getProductScore() {
        return productScore;
    }

    public void setProductScore(Double productScore) {
        this.productScore = productScore;
    }

    /**
     * Arguments map in order to category id, service score, delivery score and product score. No
     * range check is done, so a score outside any expected scale is stored as given.
     */
    public ProductCategoryStaticsDto(Integer saleCateId, Double serviceScore, Double consignmentScore, Double productScore) {
        this.saleCateId = saleCateId;
        this.serviceScore = serviceScore;
        this.consignmentScore = consignmentScore;
        this.productScore = productScore;
    }

    public ProductCategoryStaticsDto() {
    }
}
