/*
 * Maps one row of the jc_order table through JPA annotations placed on getters, holding an order's
 * amounts, discounts, timestamps and Short status codes, plus links to its store, member, coupons,
 * latest refund, extension, items and promotions. The Short constants give the codes these columns
 * hold and the step codes that getProcess emits. getHasAllReturn and getProcess are transient
 * views computed from the persisted fields. Several foreign keys are mapped twice: once as a plain
 * Integer id and once as a lazy association. For store and member the Integer id writes the
 * column; for coupons and the latest refund the association writes it.
 */
package com.cyvotra.order.domain;

import cn.afterturn.easypoi.excel.annotation.Excel;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseMember;
import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberCoupon;
import com.cyvotra.store.domain.Store;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@Entity
@Table(name = "jc_order")
public class Order extends AbstractDomain<Integer> implements Serializable,IBaseMember,IBaseStore{
	private static final long serialVersionUID = -6429555889141303387L;
	public static final Integer BASE_INTEGAL = 100;
	public static final Integer BASE_RED_PACKET = 100;
	/**
	 * Codes for where the order was placed, stored in orderSource.
	 */
	public static final Short ORDERSOURCE_PC=1;
	public static final Short ORDERSOURCE_MOBILE=2;
	public static final Short ORDERSOURCE_APP=3;
	public static final Short ORDERSOURCE_WECHAT=4;
	public static final Short ORDERSOURCE_WECHAT_SMALL=5;
	/**
	 * Lifecycle codes stored in status; getProcess branches on TOBEDELIVERY, TOBERECEIVE, CANCEL
	 * and CLOSED.
	 */
	public static final Short ORDER_STATUS_TOBEPAID = 1;
	public static final Short ORDER_STATUS_TOBEDELIVERY = 2;
	public static final Short ORDER_STATUS_TOBERECEIVE = 3;
	public static final Short ORDER_STATUS_FINISH = 4;
	public static final Short ORDER_STATUS_CANCEL = 5;
	public static final Short ORDER_STATUS_CLOSED = 6;
	public static final Short ORDER_TYPE_MATERIAL = 1;
	public static final Short ORDER_TYPE_VIRTUAL = 2;
	/**
	 * Refund state codes: none, part or all of the order refunded.
	 */
	public static final Short ORDER_REFUND_STATUS_NOT = 1;
	public static final Short ORDER_REFUND_STATUS_PART = 2;
	public static final Short ORDER_REFUND_STATUS_ALL = 3;
	/**
	 * Codes for the userDel column.
	 */
	public static final Short ORDER_USER_STATU_NORMAL = 0;
	public static final Short ORDER_USER_STATU_CYCLE = 1;
	public static final Short ORDER_USER_STATU_DEL = 2;
	/**
	 * Step codes carried by the OrderProcess entries that getProcess builds.
	 */
	public static final Short ORDER_OP_NEW = 1;
	public static final Short ORDER_OP_PAY = 2;
	public static final Short ORDER_OP_SHIP = 3;
	public static final Short ORDER_OP_TOBERECEIVE = 4;
	public static final Short ORDER_OP_REFUND = 5;
	public static final Short ORDER_OP_FINISH = 6;
	public static final Short ORDER_OP_CANCEL = 7;
	public static final Short ORDER_OP_CLOSED = 8;
	public static final Short ORDER_OP_ALL_REFUND = 9;
	/**
	 * Review state codes, spelled COMMONT as declared; callers must use these exact names.
	 */
	public static final Short COMMONT_WAITING = 1;
	public static final Short COMMONT_HAVE = 2;
	public static final Short COMMONT_STORE_HAVE = 3;
	public static final Short COMMONT_BOTH_HAVE = 4;
	/**
	 * Filled from the jc_order table generator declared on getId, not by hand.
	 */
	private Integer id;
	/**
	 * Exposes the order code to easypoi Excel import and export as the first column, 26 characters
	 * wide.
	 */
	@Excel(name = "订单号", isImportField = "true", width = 26, orderNum = "1")
	private String orderCode;
	private String mergeOrderCode;
	private Short status;
	private Short orderSource;
	private Short orderType;
	/**
	 * Money fields use BigDecimal so sums and discounts keep exact decimal values; the total,
	 * product, order, pay amount and freight columns are non-null.
	 */
	private BigDecimal orderTotalAmount;
	private BigDecimal orderProductAmount;
	private BigDecimal orderAmount;
	private BigDecimal orderPayAmount;
	private BigDecimal orderFreight;
	private Float totalWeight;
	private BigDecimal redPacketDiscount;
	private BigDecimal useRedPacket;
	private BigDecimal integralDiscount;
	private Integer useIntegral;
	private Integer sendIntegral;
	private BigDecimal sellerDiscount;
	private BigDecimal platformDiscount;
	private Date orderTime;
	private Date payTime;
	private Date deliveryTime;
	private Date receiveTime;
	private Date finishTime;
	private Date editPriceTime;
	private Date sysReceiveTime;
	/**
	 * Must be non-null when saved (see getCommentStatus).
	 */
	private Short commentStatus;

	private String outTradeNum;
	private Integer payMode;
	private Short paySource;
	private Date remindTime;
	
	private Short remindCount;

	private String locationIp;
	
	private String locationCountry;
	private String locationProvince;
	private String locationCity;

	private Short userDel;
	private Boolean isNewMember;
	private Integer productCount;
	private Integer refundCount;
	private Boolean hasExtendReceive;

	/**
	 * Read-only copy of new_refund_id; the newRefund association writes that column.
	 */
	private Integer newRefundId;

	private BigDecimal refundAmount;
	
	@Column(name = "refund_amount")
	public BigDecimal getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(BigDecimal refundAmount) {
		this.refundAmount = refundAmount;
	}


	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "delivery_time")
	public Date getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(Date deliveryTime) {
		this.deliveryTime = deliveryTime;
	}
	/**
	 * True when no product is left unrefunded. For example, 3 products and 3 refunds give 0, so
	 * true; 3 and 1 give 2, so false. Both counts are unboxed, so both must be non-null or a
	 * NullPointerException is thrown.
	 */
	@Transient
	public boolean getHasAllReturn(){
		if(this.getProductCount() - this.getRefundCount() <=0){
			return true;
		}else {
			return false;
		}
	}
	/**
	 * Compares with the constant on the left, so a null order type gives false instead of
	 * throwing.
	 */
	@Transient
	public boolean isVisual() {
		if (ORDER_TYPE_VIRTUAL.equals(getOrderType())) {
			return true;
		} else {
			return false;
		}
	}
	@Column(name = "has_extend_receive")
	public Boolean getHasExtendReceive() {
		return hasExtendReceive;
	}

	public void setHasExtendReceive(Boolean hasExtendReceive) {
		this.hasExtendReceive = hasExtendReceive;
	}

	/**
	 * TABLE generation reserves ids in blocks of ten from the generator row keyed jc_order. A
	 * change to allocationSize must match how other writers use that row.
	 */
	@Override
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_order", pkColumnValue = "jc_order", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_order")
	public Integer getId() {
		return this.id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "integral_discount")
	public BigDecimal getIntegralDiscount() {
		return this.integralDiscount;
	}

	public void setIntegralDiscount(BigDecimal integralDiscount) {
		this.integralDiscount = integralDiscount;
	}

	@Column(name = "is_new_member", nullable = false)
	public Boolean getIsNewMember() {
		return this.isNewMember;
	}

	public void setIsNewMember(Boolean isNewMember) {
		this.isNewMember = isNewMember;
	}

	/**
	 * The writable side of member_id; the Member association on the same column is read-only, so
	 * set this id and not only the Member.
	 */
	@Column(name = "member_id", nullable = false)
	public Integer getMemberId() {
		return this.memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}


	@Column(name = "order_amount", nullable = false)
	public BigDecimal getOrderAmount() {
		return this.orderAmount;
	}

	public void setOrderAmount(BigDecimal orderAmount) {
		this.orderAmount = orderAmount;
	}

	@Column(name = "order_code", nullable = false, length = 100)
	public String getOrderCode() {
		return this.orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	@Column(name = "order_freight", nullable = false)
	public BigDecimal getOrderFreight() {
		return this.orderFreight;
	}

	public void setOrderFreight(BigDecimal orderFreight) {
		this.orderFreight = orderFreight;
	}

	@Column(name = "order_pay_amount", nullable = false)
	public BigDecimal getOrderPayAmount() {
		return this.orderPayAmount;
	}

	public void setOrderPayAmount(BigDecimal orderPayAmount) {
		this.orderPayAmount = orderPayAmount;
	}

	@Column(name = "order_source", nullable = false)
	public Short getOrderSource() {
		return this.orderSource;
	}

	public void setOrderSource(Short orderSource) {
		this.orderSource = orderSource;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "order_time", nullable = false)
	public Date getOrderTime() {
		return this.orderTime;
	}

	public void setOrderTime(Date orderTime) {
		this.orderTime = orderTime;
	}

	@Column(name = "order_total_amount", nullable = false)
	public BigDecimal getOrderTotalAmount() {
		return this.orderTotalAmount;
	}

	public void setOrderTotalAmount(BigDecimal orderTotalAmount) {
		this.orderTotalAmount = orderTotalAmount;
	}
	@Column(name = "order_type", nullable = false)
	public Short getOrderType() {
		return this.orderType;
	}

	public void setOrderType(Short orderType) {
		this.orderType = orderType;
	}

	@Column(name = "platform_discount")
	public BigDecimal getPlatformDiscount() {
		return this.platformDiscount;
	}

	public void setPlatformDiscount(BigDecimal platformDiscount) {
		this.platformDiscount = platformDiscount;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "receive_time")
	public Date getReceiveTime() {
		return this.receiveTime;
	}

	public void setReceiveTime(Date receiveTime) {
		this.receiveTime = receiveTime;
	}

	@Column(name = "red_packet_discount")
	public BigDecimal getRedPacketDiscount() {
		return this.redPacketDiscount;
	}

	public void setRedPacketDiscount(BigDecimal redPacketDiscount) {
		this.redPacketDiscount = redPacketDiscount;
	}

	@Column(name = "seller_discount")
	public BigDecimal getSellerDiscount() {
		return this.sellerDiscount;
	}

	public void setSellerDiscount(BigDecimal sellerDiscount) {
		this.sellerDiscount = sellerDiscount;
	}

	@Column(name = "order_product_amount", nullable = false)
	public BigDecimal getOrderProductAmount() {
		return this.orderProductAmount;
	}

	public void setOrderProductAmount(BigDecimal orderProductAmount) {
		this.orderProductAmount = orderProductAmount;
	}

	@Column(name = "send_integral")
	public Integer getSendIntegral() {
		return this.sendIntegral;
	}

	public void setSendIntegral(Integer sendIntegral) {
		this.sendIntegral = sendIntegral;
	}

	/**
	 * No name is given, so the column takes the property name, status.
	 */
	@Column(nullable = false)
	public Short getStatus() {
		return this.status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	/**
	 * The writable side of store_id; the Store association is read-only, so setStore alone does
	 * not change the stored key.
	 */
	@Column(name = "store_id", nullable = false)
	public Integer getStoreId() {
		return this.storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	@Column(name = "total_weight")
	public Float getTotalWeight() {
		return this.totalWeight;
	}

	public void setTotalWeight(Float totalWeight) {
		this.totalWeight = totalWeight;
	}

	@Column(name = "use_integral")
	public Integer getUseIntegral() {
		return this.useIntegral;
	}

	public void setUseIntegral(Integer useIntegral) {
		this.useIntegral = useIntegral;
	}

	@Column(name = "use_red_packet")
	public BigDecimal getUseRedPacket() {
		return this.useRedPacket;
	}

	public void setUseRedPacket(BigDecimal useRedPacket) {
		this.useRedPacket = useRedPacket;
	}

	@Column(name = "edit_price_time")
	public Date getEditPriceTime() {
		return this.editPriceTime;
	}
	public void setEditPriceTime(Date editPriceTime) {
		this.editPriceTime = editPriceTime;
	}

	@Column(name = "sys_receive_time")
	public Date getSysReceiveTime() {
		return this.sysReceiveTime;
	}

	public void setSysReceiveTime(Date sysReceiveTime) {
		this.sysReceiveTime = sysReceiveTime;
	}

	@Column(name = "user_del")
	public Short getUserDel() {
		return this.userDel;
	}

	public void setUserDel(Short userDel) {
		this.userDel = userDel;
	}
	
	private Integer memberId;

	private Integer storeId;

	private Integer platformCouponId;

	private Integer storeCouponId;

	private MemberCoupon storeCoupon;

	private MemberCoupon platformCoupon;

	private Store store;

	private Member member;

	/**
	 * Not written by JPA; to change the latest refund, call setNewRefund, because setNewRefundId
	 * alone has no effect on the row.
	 */
	@Column(name = "new_refund_id",insertable=false,updatable=false)
	public Integer getNewRefundId() {
		return newRefundId;
	}
	@Column(name = "product_count")
	public Integer getProductCount() {
		return productCount;
	}

	public void setProductCount(Integer productCount) {
		this.productCount = productCount;
	}

	@Column(name = "refund_count")
	public Integer getRefundCount() {
		return refundCount;
	}

	public void setRefundCount(Integer refundCount) {
		this.refundCount = refundCount;
	}

	@Column(name = "finish_time")
	public Date getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(Date finishTime) {
		this.finishTime = finishTime;
	}
	/**
	 * Both coupon id getters are read-only mirrors; the platformCoupon and storeCoupon
	 * associations write these columns.
	 */
	@Column(name = "platform_coupon_id",insertable=false,updatable=false)
	public Integer getPlatformCouponId() {
		return platformCouponId;
	}

	@Column(name = "store_coupon_id",insertable=false,updatable=false)
	public Integer getStoreCouponId() {
		return storeCouponId;
	}

	public void setPlatformCouponId(Integer platformCouponId) {
		this.platformCouponId = platformCouponId;
	}

	public void setStoreCouponId(Integer storeCouponId) {
		this.storeCouponId = storeCouponId;
	}
	/**
	 * Lazily loaded owner of new_refund_id; getProcess reads it to choose between refund and
	 * delivery steps.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "new_refund_id")
	public OrderRefund getNewRefund() {
		return newRefund;
	}

	public void setNewRefundId(Integer newRefundId) {
		this.newRefundId = newRefundId;
	}

	public void setNewRefund(OrderRefund newRefund) {
		this.newRefund = newRefund;
	}
	/**
	 * Transient, so it is rebuilt on each call and never saved. NEW and PAY entries always come
	 * first, even when payTime is still null. Then status decides one middle entry, and every
	 * status other than CANCEL or CLOSED ends with FINISH. For example, status 3 with a refund and
	 * 2 of 2 products refunded gives NEW, PAY, REFUND, FINISH, while status 1 gives NEW, PAY,
	 * FINISH.
	 */
	@Transient
	public List<OrderProcess> getProcess(){
		List<OrderProcess> process=new ArrayList<OrderProcess>();
		process.add(new OrderProcess(ORDER_OP_NEW,getOrderTime()));
		process.add(new OrderProcess(ORDER_OP_PAY, getPayTime()));
		// Read once and reused, so both status checks look at the same refund.
		OrderRefund refund = getNewRefund();
		// While awaiting delivery, any refund replaces the shipping step with the refund's apply
		// time.
		if (ORDER_STATUS_TOBEDELIVERY.equals(getStatus())) {
			if (refund != null) {
				process.add(new OrderProcess(Order.ORDER_OP_REFUND, refund
						.getApplyTime()));
			} else {
				process.add(new OrderProcess(ORDER_OP_SHIP,
						getDeliveryTime()));
			}
		}
		// While awaiting receipt, a refund shows only when every product is refunded; a partial
		// refund still shows the receive step. This branch calls getHasAllReturn, so both counts
		// must be set when a refund exists.
		if (ORDER_STATUS_TOBERECEIVE.equals(getStatus())) {
			if (refund == null) {
				process.add(new OrderProcess(ORDER_OP_TOBERECEIVE,
						getReceiveTime()));
			} else {
				if (getHasAllReturn()) {
					process.add(new OrderProcess(ORDER_OP_REFUND, refund
							.getApplyTime()));
				} else {
					process.add(new OrderProcess(ORDER_OP_TOBERECEIVE,
							getReceiveTime()));
				}
			}
		}
		// Cancel and close use finishTime as their time, just as FINISH does.
		if (ORDER_STATUS_CANCEL.equals(getStatus())) {
			process.add(new OrderProcess(ORDER_OP_CANCEL, getFinishTime()));
		} else if (ORDER_STATUS_CLOSED.equals(getStatus())) {
			process.add(new OrderProcess(ORDER_OP_CLOSED, getFinishTime()));
		} else {
			process.add(new OrderProcess(ORDER_OP_FINISH, getFinishTime()));
		}
		return process;
	}
	/**
	 * Backing field for getNewRefund; declared here, below its accessors.
	 */
	private OrderRefund newRefund;

	/**
	 * Inverse side owned by OrderExt.order. PERSIST cascade means persisting a new Order also
	 * persists an attached new OrderExt, but merge and remove do not cascade.
	 */
	@OneToOne(fetch = FetchType.LAZY, mappedBy = "order", cascade = CascadeType.PERSIST)
	public OrderExt getOrderExt() {
		return orderExt;
	}

	public void setOrderExt(OrderExt orderExt) {
		this.orderExt = orderExt;
	}

	private OrderExt orderExt;

	/**
	 * Inverse side keyed by OrderItem.order with no cascade; items must set their order and be
	 * saved on their own.
	 */
	@OneToMany(mappedBy = "order")
	public List<OrderItem> getItems() {
		return this.items;
	}

	public void setItems(List<OrderItem> items) {
		this.items = items;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "pay_time")
	public Date getPayTime() {
		return payTime;
	}

	public void setPayTime(Date payTime) {
		this.payTime = payTime;
	}

	private List<OrderItem> items;
	/**
	 * Inverse side like items: OrderPromote owns the key and is saved separately.
	 */
	@OneToMany(mappedBy = "order")
	public List<OrderPromote> getPromotes() {
		return promotes;
	}

	public void setPromotes(List<OrderPromote> promotes) {
		this.promotes = promotes;
	}


	private List<OrderPromote> promotes;

	/**
	 * Read-only view of store_id; storeId is the value that gets written.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	public Store getStore() {
		return this.store;
	}

	/**
	 * Read-only view of member_id; memberId is the value that gets written.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "member_id", insertable = false, updatable = false)
	public Member getMember() {
		return this.member;
	}

	/**
	 * Writes platform_coupon_id; getPlatformCouponId only reflects it after load.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "platform_coupon_id")
	public MemberCoupon getPlatformCoupon() {
		return this.platformCoupon;
	}

	/**
	 * Writes store_coupon_id; getStoreCouponId only reflects it after load.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_coupon_id")
	public MemberCoupon getStoreCoupon() {
		return this.storeCoupon;
	}

	public void setPlatformCoupon(MemberCoupon platformCoupon) {
		this.platformCoupon = platformCoupon;
	}

	public void setStoreCoupon(MemberCoupon storeCoupon) {
		this.storeCoupon = storeCoupon;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	/**
	 * Pairs a step code with its time for getProcess. It is a non-static inner class, so each
	 * instance holds a reference to its enclosing Order and can only be created through one.
	 */
	class OrderProcess {
		private Short orderOp;
		private Date opTime;

		public OrderProcess(Short orderOp, Date opTime) {
			this.orderOp = orderOp;
			this.opTime = opTime;
		}

		public Short getOrderOp() {
			return this.orderOp;
		}

		public Date getOpTime() {
			return this.opTime;
		}

		public void setOrderOp(Short orderOp) {
			this.orderOp = orderOp;
		}

		public void setOpTime(Date opTime) {
			this.opTime = opTime;
		}
	}

	/**
	 * Non-null column, so a new order needs a comment status before it is saved.
	 */
	@Column(name="comment_status",length=6,nullable=false)
	public Short getCommentStatus() {
		return commentStatus;
	}

	public void setCommentStatus(Short commentStatus) {
		this.commentStatus = commentStatus;
	}

	/**
	 * Stored as a string of up to 100 characters; nothing in this class sets or checks it.
	 */
	@Column(name="out_trade_num",length=100)
	public String getOutTradeNum() {
		return outTradeNum;
	}

	public void setOutTradeNum(String outTradeNum) {
		this.outTradeNum = outTradeNum;
	}

	@Column(name="pay_mode",length=6)
	public Integer getPayMode() {
		return payMode;
	}

	public void setPayMode(Integer payMode) {
		this.payMode = payMode;
	}


	/**
	 * Non-null, so every order must carry a merge code when saved, up to 100 characters.
	 */
	@Column(name="merge_order_code",length=100,nullable=false)
	public String getMergeOrderCode() {
		return mergeOrderCode;
	}

	public void setMergeOrderCode(String mergeOrderCode) {
		this.mergeOrderCode = mergeOrderCode;
	}

	/**
	 * Stored as given; nothing in this class reads it.
	 */
	@Column(name="pay_source")
	public Short getPaySource() {
		return paySource;
	}

	public void setPaySource(Short paySource) {
		this.paySource = paySource;
	}

	/**
	 * remindTime and remindCount are stored as set by callers; this class neither updates nor
	 * checks them.
	 */
	@Column(name="remind_time")
	public Date getRemindTime() {
		return remindTime;
	}

	public void setRemindTime(Date remindTime) {
		this.remindTime = remindTime;
	}
	@Column(name="remind_count")
	public Short getRemindCount() {
		return remindCount;
	}

	public void setRemindCount(Short remindCount) {
		this.remindCount = remindCount;
	}
	/**
	 * locationIp and the country, province and city fields below are plain nullable columns that
	 * this class only stores.
	 */
	@Column(name="location_ip")
	public String getLocationIp() {
		return locationIp;
	}

	public void setLocationIp(String locationIp) {
		this.locationIp = locationIp;
	}
	@Column(name="location_country")
	public String getLocationCountry() {
		return locationCountry;
	}

	public void setLocationCountry(String locationCountry) {
		this.locationCountry = locationCountry;
	}
	@Column(name="location_province")
	public String getLocationProvince() {
		return locationProvince;
	}
	
	public void setLocationProvince(String locationProvince) {
		this.locationProvince = locationProvince;
	}
	@Column(name="location_city")
	public String getLocationCity() {
		return locationCity;
	}

	public void setLocationCity(String locationCity) {
		this.locationCity = locationCity;
	}
	
}
