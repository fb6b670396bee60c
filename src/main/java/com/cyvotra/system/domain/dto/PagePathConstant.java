/*
 * Holds the page path strings and query parameter names used to identify site pages.
 */
package com.cyvotra.system.domain.dto;

public class PagePathConstant {
	// 首页
	public static final String PAGE_PATH_INDEX = "/";
	// 搜索页
	public static final String PAGE_PATH_SEARCH = "product-search";
	// 商品详情页
	public static final String PAGE_PATH_PRODUCT = "product-detail";
	/**
	 * Like the other page paths except the home one, this value has no leading slash.
	 */
	public static final String PAGE_PATH_PRODUCT_CATEGORY = "product-category";
	// 店铺页
	public static final String PAGE_PATH_STORE = "store-index";
	// 商品id
	public static final String PAGE_PATH_PARAM_PRODUCT_ID = "productId";
	// 店铺id
	public static final String PAGE_PATH_PARAM_STORE_ID = "storeId";
}
