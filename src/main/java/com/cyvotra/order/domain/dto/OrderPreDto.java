/*
 * Request body for the checkout preview: the products to settle and whether they came from the
 * cart.
 */
package com.cyvotra.order.domain.dto;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 订单结算预览参数: the products to check out (from the product page or the cart).
 */
public class OrderPreDto implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<OrderProductDto> products;//商品信息
	//是否来自购物车
	private Boolean isFromShopCart;

	@NotNull
	@Size(min = 1)
	@Valid
	public List<OrderProductDto> getProducts() {
		return products;
	}

	public void setProducts(List<OrderProductDto> products) {
		this.products = products;
	}

	public Boolean getIsFromShopCart() {
		return isFromShopCart;
	}

	public void setIsFromShopCart(Boolean isFromShopCart) {
		this.isFromShopCart = isFromShopCart;
	}
}
