/*
 * Carries everything one refund entry needs on the front end, so a page can render it without
 * further lookups. All five parts are supplied together through the constructor, and the setters
 * allow any of them to be replaced afterwards.
 */
package com.cyvotra.order.domain.vo.front;

import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.order.domain.OrderRefund;
import com.cyvotra.product.domain.vo.front.ProductFrontVO;
import com.cyvotra.store.domain.Store;

import java.io.Serializable;

/**
 * Bundles what a refund list row shows: the refund, its order and order item, the product view
 * and the store.
 */
public class OrderRefundFrontVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private OrderRefund orderRefund;

	private Order order;

	private ProductFrontVO product;

	private OrderItem orderItem;

	private Store store;

	/**
	 * The arguments are stored as given, without checks. A null argument makes its getter return
	 * null, so callers guard each part.
	 */
	public OrderRefundFrontVO(OrderRefund orderRefund, Order order, ProductFrontVO product, OrderItem orderItem,
			Store store) {
		this.orderRefund = orderRefund;
		this.order = order;
		this.product = product;
		this.orderItem = orderItem;
		this.store = store;
	}

	public OrderRefund getOrderRefund() {
		return orderRefund;
	}

	public void setOrderRefund(OrderRefund orderRefund) {
		this.orderRefund = orderRefund;
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public ProductFrontVO getProduct() {
		return product;
	}

	public void setProduct(ProductFrontVO product) {
		this.product = product;
	}

	public OrderItem getOrderItem() {
		return orderItem;
	}

	public void setOrderItem(OrderItem orderItem) {
		this.orderItem = orderItem;
	}

	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}
}
