/*
 * Top-level order request: a required address id, a required order source and a required list of 1
 * to 10000 OrderDto entries, plus optional UnifiedPayDto payment options. Validation cascades into
 * each OrderDto and from there into its product lines.
 */
package com.cyvotra.order.domain.dto;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 挂牌价商品下单母订单参数
 */
public class UnifiedOrderDto implements Serializable {
	private static final long serialVersionUID = -736421355616288688L;
	private Integer addressId;
	private List<OrderDto> orders;
	private UnifiedPayDto pay;
	private Short orderSource;

	//是否来自购物车
	private Boolean isFromShopCart;

	@NotNull
	public Integer getAddressId() {
		return addressId;
	}

	@NotNull
	@Size(min=1,max=10000)
	@Valid
	public List<OrderDto> getOrders() {
		return orders;
	}

	public UnifiedPayDto getPay() {
		return pay;
	}

	public void setAddressId(Integer addressId) {
		this.addressId = addressId;
	}

	public void setOrders(List<OrderDto> orders) {
		this.orders = orders;
	}

	public void setPay(UnifiedPayDto pay) {
		this.pay = pay;
	}

	@NotNull
	public Short getOrderSource() {
		return orderSource;
	}

	public void setOrderSource(Short orderSource) {
		this.orderSource = orderSource;
	}

	/**
	 * With the get prefix, the JavaBeans property name is isFromShopCart; the value is null when
	 * not set.
	 */
	public Boolean getIsFromShopCart() {
		return isFromShopCart;
	}

	public void setIsFromShopCart(Boolean isFromShopCart) {
		this.isFromShopCart = isFromShopCart;
	}

}
