/*
 * Gathers what a store's page header shows: its name, logo and header images, company name,
 * self-run flag, settings, statistics, collection count, category data and navigation list, plus
 * three ratings each compared against a reference. It has no logic and only the default
 * constructor, so a caller builds it field by field through the setters. Each rating pairs a Short
 * state with a String contrast text, and the class never checks which state values are set.
 */
package com.cyvotra.store.domain.vo.front;

import com.alibaba.fastjson.JSONArray;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.store.domain.StoreProductCategory;
import com.cyvotra.store.domain.StoreSet;
import com.cyvotra.store.domain.StoreStatistics;

import java.util.List;

/**
 * 店铺页头
 *
 */
public class StoreHeadVO {
    /**
     * Codes meant for the three state fields; nothing in this class limits those fields to these
     * values, so any Short or null can be stored there.
     */
    public static final Short EXCEED = 1;
    public static final Short MEAN = 2;
    public static final Short UNDER = 3;

    /**
     * Category data held as an untyped fastjson JSONArray, unlike navigations, which holds typed
     * StoreProductCategory entries.
     */
    private JSONArray productCategories;

    private List<StoreProductCategory> navigations;

    //服务态度，物流服务，匹配V 对比状态
    private Short serviceState;

    /**
     * Contrast text that goes with serviceState; expressContrast and matchVContrast pair the same
     * way with expressState and matchVState.
     */
    private String serviceContrast;

    private Short  expressState;

    private String expressContrast;

    private Short  matchVState;

    private String matchVContrast;

    private StoreStatistics storeStatistics;

    //店铺设置
    private StoreSet storeSet;
    //店铺名称
    private String storeName;
    //是否自营店铺
    private Boolean selfShop;

    private ResourcesSpaceData storeLogoResource;

    private ResourcesSpaceData storeHeadImgResource;

    private String companyName;

    /**
     * Boxed count, so it stays null rather than zero until a caller sets it.
     */
    private Integer collections;

    public List<StoreProductCategory> getNavigations() {
        return navigations;
    }

    public void setNavigations(List<StoreProductCategory> navigations) {
        this.navigations = navigations;
    }

    public Short getServiceState() {
        return serviceState;
    }

    public void setServiceState(Short serviceState) {
        this.serviceState = serviceState;
    }

    public Short getExpressState() {
        return expressState;
    }

    public void setExpressState(Short expressState) {
        this.expressState = expressState;
    }

    public Short getMatchVState() {
        return matchVState;
    }

    public void setMatchVState(Short matchVState) {
        this.matchVState = matchVState;
    }

    public JSONArray getProductCategories() {
        return productCategories;
    }

    public void setProductCategories(JSONArray productCategories) {
        this.productCategories = productCategories;
    }


    public StoreStatistics getStoreStatistics() {
        return storeStatistics;
    }

    public void setStoreStatistics(StoreStatistics storeStatistics) {
        this.storeStatistics = storeStatistics;
    }

    public String getServiceContrast() {
        return serviceContrast;
    }

    public void setServiceContrast(String serviceContrast) {
        this.serviceContrast = serviceContrast;
    }

    public String getExpressContrast() {
        return expressContrast;
    }

    public void setExpressContrast(String expressContrast) {
        this.expressContrast = expressContrast;
    }

    public String getMatchVContrast() {
        return matchVContrast;
    }

    public void setMatchVContrast(String matchVContrast) {
        this.matchVContrast = matchVContrast;
    }

    public StoreSet getStoreSet() {
        return storeSet;
    }

    public void setStoreSet(StoreSet storeSet) {
        this.storeSet = storeSet;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Boolean getSelfShop() {
        return selfShop;
    }

    public void setSelfShop(Boolean selfShop) {
        this.selfShop = selfShop;
    }

    public ResourcesSpaceData getStoreLogoResource() {
        return storeLogoResource;
    }

    public void setStoreLogoResource(ResourcesSpaceData storeLogoResource) {
        this.storeLogoResource = storeLogoResource;
    }

    public ResourcesSpaceData getStoreHeadImgResource() {
        return storeHeadImgResource;
    }

    public void setStoreHeadImgResource(ResourcesSpaceData storeHeadImgResource) {
        this.storeHeadImgResource = storeHeadImgResource;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public Integer getCollections() {
        return collections;
    }

    public void setCollections(Integer collections) {
        this.collections = collections;
    }
}
