/*
 * Carries product ids and product SKU ids of cart items to remove. No validation constraints are
 * declared, so either array may be null or empty.
 */
package com.cyvotra.member.domain.dto;

import java.io.Serializable;

public class ShopCartItemDelDto implements Serializable {

	private static final long serialVersionUID = -3769066859699303899L;

	private Integer[] productIds;
	private Integer[] productSkuIds;

	public Integer[] getProductIds() {
		return this.productIds;
	}

	public Integer[] getProductSkuIds() {
		return productSkuIds;
	}

	public void setProductIds(Integer[] productIds) {
		this.productIds = productIds;
	}

	public void setProductSkuIds(Integer[] productSkuIds) {
		this.productSkuIds = productSkuIds;
	}
}
