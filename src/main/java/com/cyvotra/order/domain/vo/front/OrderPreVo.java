/*
 * Aggregates the whole checkout preview: order-level totals, the per-store OrderStorePreVo groups,
 * promotion items, usable coupons, invoice data, and the points and red-packet limits and
 * balances. Callers fill it through setters, and the class does no arithmetic. As a result,
 * amount, discount, productAmount and productCount agree with the store groups only if the caller
 * computes them from those groups.
 */
package com.cyvotra.order.domain.vo.front;

import com.cyvotra.member.domain.MemberCoupon;
import com.cyvotra.member.domain.MemberInvoiceQualified;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderPreVo implements Serializable {

	/**
	 * Fixed serialization id; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -4894649355208581844L;
	
	// 是否来自购物车结算
	private Boolean isFromShopCart;
	// 订单总价
	private BigDecimal amount;
	// 订单商品总优惠
	private BigDecimal discount;
	// 商品总价
	private BigDecimal productAmount;
	// 可用于订单处理的阶梯价，加价购，赠品
	private List<PromoteItemVo> promotes;
	// 商家订单项集合
	private List<OrderStorePreVo> orderStoreItems;
	// 可用优惠券集合
	private List<MemberCoupon> coupons;
	// 发票信息
	private MemberInvoiceQualified invoice;
	 // 可用积分折扣 
	 private BigDecimal integralDiscount;
	 // 可用红包折扣
	 private BigDecimal redPacketDiscount;
	 // 最大使用积分
	 private Integer maxIntegral;
	 // 最大使用红包
	 private Integer maxRedPacket;
	 // 用户拥有积分
	 private Integer memberIntegral;
	 // 用户拥有红包
	 private BigDecimal memberRedPacket;
	 // 商品总数量
	private Integer productCount;
	 
	public List<OrderStorePreVo> getOrderStoreItems() {
		return orderStoreItems;
	}

	public List<PromoteItemVo> getPromotes() {
		return promotes;
	}

	public MemberInvoiceQualified getInvoice() {
		return invoice;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	
	public BigDecimal getDiscount() {
		return discount;
	}

	public Boolean getIsFromShopCart() {
		return isFromShopCart;
	}

	public List<MemberCoupon> getCoupons() {
		return coupons;
	}

	public BigDecimal getProductAmount() {
		return productAmount;
	}
	
	public Integer getProductCount() {
		return productCount;
	}
	
	public BigDecimal getIntegralDiscount() {
		return integralDiscount;
	}

	public BigDecimal getRedPacketDiscount() {
		return redPacketDiscount;
	}

	public Integer getMaxIntegral() {
		return maxIntegral;
	}

	public Integer getMaxRedPacket() {
		return maxRedPacket;
	}

	public void setIntegralDiscount(BigDecimal integralDiscount) {
		this.integralDiscount = integralDiscount;
	}

	public void setRedPacketDiscount(BigDecimal redPacketDiscount) {
		this.redPacketDiscount = redPacketDiscount;
	}

	public void setMaxIntegral(Integer maxIntegral) {
		this.maxIntegral = maxIntegral;
	}

	public void setMaxRedPacket(Integer maxRedPacket) {
		this.maxRedPacket = maxRedPacket;
	}

	public void setProductCount(Integer productCount) {
		this.productCount = productCount;
	}

	public void setProductAmount(BigDecimal productAmount) {
		this.productAmount = productAmount;
	}

	public void setCoupons(List<MemberCoupon> coupons) {
		this.coupons = coupons;
	}

	public void setIsFromShopCart(Boolean isFromShopCart) {
		this.isFromShopCart = isFromShopCart;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public void setOrderStoreItems(List<OrderStorePreVo> orderStoreItems) {
		this.orderStoreItems = orderStoreItems;
	}

	public void setPromotes(List<PromoteItemVo> promotes) {
		this.promotes = promotes;
	}

	public void setInvoice(MemberInvoiceQualified invoice) {
		this.invoice = invoice;
	}

	public Integer getMemberIntegral() {
		return memberIntegral;
	}

	public BigDecimal getMemberRedPacket() {
		return memberRedPacket;
	}

	public void setMemberIntegral(Integer memberIntegral) {
		this.memberIntegral = memberIntegral;
	}

	public void setMemberRedPacket(BigDecimal memberRedPacket) {
		this.memberRedPacket = memberRedPacket;
	}
}
