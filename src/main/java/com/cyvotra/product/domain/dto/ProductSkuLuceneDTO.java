package com.cyvotra.product.domain.dto;

import com.cyvotra.product.domain.ProductSku;

import java.util.List;

public class ProductSkuLuceneDTO {
    private Integer id;
    private String url;
    private String saleAttrName;//商品销售属性对应属性值多个值逗号分开
    private List<String> saleAttrCodes;//商品销售属性对应属性值code集合

    /**
     * sku must not be null. Copies id, url, name and the list returned by getSaleAttrCodeList; no
     * copy of that list is made here.
     */
    public static ProductSkuLuceneDTO createSkuLuceneDoc(ProductSku sku) {
        ProductSkuLuceneDTO doc = new ProductSkuLuceneDTO();
        doc.setId(sku.getId());
        doc.setUrl(sku.getUrl());
        doc.setSaleAttrName(sku.getSaleAttrName());
        doc.setSaleAttrCodes(sku.getSaleAttrCodeList());
        return doc;
    }


    public Integer getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaleAttrName() {
        return saleAttrName;
    }

    /**
     * The parameter name differs from the field, but this sets saleAttrName, the comma-separated
     * value text.
     */
    public void setSaleAttrName(String saleAttr) {
        this.saleAttrName = saleAttr;
    }

    public List<String> getSaleAttrCodes() {
        return saleAttrCodes;
    }

    public void setSaleAttrCodes(List<String> saleAttrCodes) {
        this.saleAttrCodes = saleAttrCodes;
    }
}
