/*
 * Groups one store's part of the checkout preview: the store id and name, money totals, the chosen
 * coupon and promotion ids, and lists of applicable promotion items, member coupons, gift
 * products, gift coupons, promotions and OrderItemPreVo lines. It is plain state set by callers.
 * amount, discount and productAmount are not computed from items, so a caller that edits items
 * must recompute them itself.
 */
package com.cyvotra.order.domain.vo.front;

import com.cyvotra.member.domain.MemberCoupon;
import com.cyvotra.product.domain.Product;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.Promote;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderStorePreVo implements Serializable {

	/**
	 * Fixed serialization id; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -1794100067421176532L;
	// 商家ID
	private Integer storeId;
	// 商家名称
	private String storeName;
	// 应付金额
	private BigDecimal amount;
	// 运费
	private BigDecimal freight;
	// 优惠金额
	private BigDecimal discount;
	// 订单商品总价
	private BigDecimal productAmount;
	// 使用优惠券Id
	private Integer couponId;
	// 参与促销Id
	private Integer promoteId;
	
	// 可用的阶梯价，加价购，赠品
	private List<PromoteItemVo> promoteItemVos;
	// 可用优惠券集合
	private List<MemberCoupon> coupons;
	// 参与的赠品
	private List<Product> giftProducts;
	// 可用赠券
	private List<Coupon> giftCoupons;
	// 参与促销活动
	private List<Promote> promotes;
	// 订单项
	private List<OrderItemPreVo> items;
	
	public Integer getStoreId() {
		return storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public BigDecimal getFreight() {
		return freight;
	}

	public List<Promote> getPromotes() {
		return promotes;
	}

	public List<OrderItemPreVo> getItems() {
		return items;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public List<PromoteItemVo> getPromoteItemVos() {
		return promoteItemVos;
	}

	public List<MemberCoupon> getCoupons() {
		return coupons;
	}

	public List<Product> getGiftProducts() {
		return giftProducts;
	}

	public List<Coupon> getGiftCoupons() {
		return giftCoupons;
	}

	public void setGiftProducts(List<Product> giftProducts) {
		this.giftProducts = giftProducts;
	}

	public void setGiftCoupons(List<Coupon> giftCoupons) {
		this.giftCoupons = giftCoupons;
	}

	public BigDecimal getProductAmount() {
		return productAmount;
	}

	public Integer getPromoteId() {
		return promoteId;
	}

	public Integer getCouponId() {
		return couponId;
	}

	public void setCouponId(Integer couponId) {
		this.couponId = couponId;
	}

	public void setPromoteId(Integer promoteId) {
		this.promoteId = promoteId;
	}

	public void setProductAmount(BigDecimal productAmount) {
		this.productAmount = productAmount;
	}

	public void setCoupons(List<MemberCoupon> coupons) {
		this.coupons = coupons;
	}

	public void setPromoteItemVos(List<PromoteItemVo> promoteItemVos) {
		this.promoteItemVos = promoteItemVos;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}

	public void setPromotes(List<Promote> promotes) {
		this.promotes = promotes;
	}

	/**
	 * Stores the given list reference itself, so later changes to that list show through getItems.
	 */
	public void setItems(List<OrderItemPreVo> items) {
		this.items = items;
	}
}
