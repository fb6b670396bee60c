/*
 * Maps one row of jc_order_promote, recording a discount applied to an order together with the
 * amounts it was worked out from. Each link (order, member, store, promote, coupon, full-minus
 * tier) is stored twice. One copy is an Integer id column that JPA writes. The other is a lazy
 * association over the same column, marked insertable and updatable false. So a caller must set
 * the id fields for the row to hold its links, and the association objects only read them back.
 * memberId and storeId are also exposed through the IBaseMember and IBaseStore interfaces.
 */
package com.cyvotra.order.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseMember;
import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.member.domain.Member;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteDiscount;
import com.cyvotra.store.domain.Store;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 订单优惠: a promote, coupon or full-minus tier applied to an order, with the discount it gave.
 * Saved as deleted (inactive) with the order and activated when the order is paid.
 */
@Entity
@Table(name = "jc_order_promote")
public class OrderPromote extends AbstractDomain<Integer> implements Serializable, IBaseMember, IBaseStore {
	private static final long serialVersionUID = 1L;

	private Integer id;
	// 订单id
	private Integer orderId;
	// 会员id
	private Integer memberId;
	// 店铺id
	private Integer storeId;
	// 活动id
	private Integer promoteId;
	// 优惠券id
	private Integer couponId;
	// 满减档位id
	private Integer discountId;
	// 是否平台优惠
	private Boolean isPlatform;
	// 优惠金额
	private BigDecimal discountAmount;
	// 订单金额
	private BigDecimal orderAmount;
	// 参与优惠的订单金额
	private BigDecimal orderJoinAmount;

	private Order order;
	private Member member;
	private Store store;
	private Promote promote;
	private Coupon coupon;
	private PromoteDiscount promoteDiscount;

	@Override
	@Id
	@Column(unique = true, nullable = false)
	@TableGenerator(name = "jc_order_promote", pkColumnValue = "jc_order_promote", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_order_promote")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "order_id")
	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	/**
	 * Implements IBaseMember, so code written against that interface reads the member through this
	 * column value rather than through the member association.
	 */
	@Override
	@Column(name = "member_id")
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	/**
	 * Implements IBaseStore the same way, returning the raw store_id value.
	 */
	@Override
	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	@Column(name = "promote_id")
	public Integer getPromoteId() {
		return promoteId;
	}

	public void setPromoteId(Integer promoteId) {
		this.promoteId = promoteId;
	}

	@Column(name = "coupon_id")
	public Integer getCouponId() {
		return couponId;
	}

	public void setCouponId(Integer couponId) {
		this.couponId = couponId;
	}

	@Column(name = "discount_id")
	public Integer getDiscountId() {
		return discountId;
	}

	public void setDiscountId(Integer discountId) {
		this.discountId = discountId;
	}

	@Column(name = "is_platform")
	public Boolean getIsPlatform() {
		return isPlatform;
	}

	public void setIsPlatform(Boolean isPlatform) {
		this.isPlatform = isPlatform;
	}

	/**
	 * Precision 10 with scale 2 describes the column as up to eight digits before the point and
	 * two after, so the largest amount it can hold is 99999999.99. The same column shape is used
	 * for orderAmount and orderJoinAmount.
	 */
	@Column(name = "discount_amount", precision = 10, scale = 2)
	public BigDecimal getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(BigDecimal discountAmount) {
		this.discountAmount = discountAmount;
	}

	@Column(name = "order_amount", precision = 10, scale = 2)
	public BigDecimal getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	@Column(name = "order_join_amount", precision = 10, scale = 2)
	public BigDecimal getOrderJoinAmount() {
		return orderJoinAmount;
	}

	public void setOrderJoinAmount(BigDecimal orderJoinAmount) {
		this.orderJoinAmount = orderJoinAmount;
	}

	/**
	 * Read-only: order_id is written through orderId. Order.promotes is mapped by this field.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "order_id", insertable = false, updatable = false)
	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	/**
	 * This is a read-only view of member_id; setMember does not change the stored member.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "member_id", insertable = false, updatable = false)
	public Member getMember() {
		return member;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	/**
	 * Reads promote_id but never writes it; only setPromoteId changes the stored promote.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "promote_id", insertable = false, updatable = false)
	public Promote getPromote() {
		return promote;
	}

	public void setPromote(Promote promote) {
		this.promote = promote;
	}

	/**
	 * Reads coupon_id but never writes it; only setCouponId changes the stored coupon.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "coupon_id", insertable = false, updatable = false)
	public Coupon getCoupon() {
		return coupon;
	}

	public void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}

	/**
	 * The property is named promoteDiscount but rides on the discount_id column. That column is
	 * written only through setDiscountId.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "discount_id", insertable = false, updatable = false)
	public PromoteDiscount getPromoteDiscount() {
		return promoteDiscount;
	}

	public void setPromoteDiscount(PromoteDiscount promoteDiscount) {
		this.promoteDiscount = promoteDiscount;
	}
}
