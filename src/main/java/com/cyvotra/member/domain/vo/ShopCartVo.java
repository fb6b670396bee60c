/*
 * Groups cart lines by store for display, carrying the store's order-level promotions and
 * claimable coupons next to its items. The fields start null and hold the lists exactly as set,
 * with no copying or checks.
 */
package com.cyvotra.member.domain.vo;

import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.Promote;

import java.io.Serializable;
import java.util.List;

/**
 * The cart lines of one store, with the store's running order promotions and coupons
 * (ShopCartService.loadItems).
 */
public class ShopCartVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 店铺id */
	private Integer storeId;
	/** 店铺名称 */
	private String storeName;
	/** 该店铺的购物车项 */
	private List<ShopCartItemVo> items;
	/** 店铺订单促销 (满减、满赠、包邮) */
	private List<Promote> promotes;
	/** 店铺可领优惠券 */
	private List<Coupon> coupons;

	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	/**
	 * Returns the list that was set, not a copy, so changes made through it show up here too; it
	 * is null until setItems runs.
	 */
	public List<ShopCartItemVo> getItems() {
		return items;
	}

	public void setItems(List<ShopCartItemVo> items) {
		this.items = items;
	}

	public List<Promote> getPromotes() {
		return promotes;
	}

	public void setPromotes(List<Promote> promotes) {
		this.promotes = promotes;
	}

	public List<Coupon> getCoupons() {
		return coupons;
	}

	public void setCoupons(List<Coupon> coupons) {
		this.coupons = coupons;
	}
}
