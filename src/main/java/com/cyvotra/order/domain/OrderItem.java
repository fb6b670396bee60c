/*
 * JPA entity for one product line of an order, stored in jc_order_item. It carries the order,
 * store, product and SKU ids, counts, the sale and discounted prices with each discount share,
 * freight and refund totals, and the refund status. Every to-one association reads its id column
 * without writing it, except newRefund, which writes new_refund_id and has newRefundId as a
 * read-only mirror. memberId is not stored but read from the order, and the snapshot and refund
 * list are inverse sides owned by OrderItemProduct and OrderRefund.
 */
package com.cyvotra.order.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseMember;
import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductSku;
import com.cyvotra.store.domain.Store;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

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
import javax.persistence.Transient;

/**
 * 订单项: one product line of an order, with its prices, the discounts shared onto it and its
 * refund state.
 */
@Entity
@Table(name = "jc_order_item")
public class OrderItem extends AbstractDomain<Integer> implements Serializable, IBaseMember, IBaseStore {
	private static final long serialVersionUID = 1L;

	private Integer id;
	// 订单id
	private Integer orderId;
	// 店铺id
	private Integer storeId;
	// 商品id
	private Integer productId;
	// 商品skuId
	private Integer productSkuId;
	// 最新退款id
	private Integer newRefundId;
	// 商品数量
	private Integer productCount;
	// 使用积分
	private Integer useIntegral;
	// 退货数量
	private Integer returnCount;
	// 商品单价(下单时售价)
	private BigDecimal productPrice;
	// 实际单价(优惠分摊后)
	private BigDecimal realPrice;
	// 实际金额
	private BigDecimal realAmount;
	// 支付金额
	private BigDecimal payAmount;
	// 店铺优惠金额
	private BigDecimal discountAmount;
	// 积分抵扣金额
	private BigDecimal integralDiscount;
	// 红包抵扣金额
	private BigDecimal redPacketDiscount;
	// 使用红包
	private BigDecimal useRedPacket;
	// 平台优惠金额
	private BigDecimal platformDiscount;
	// 运费
	private BigDecimal productFreight;
	// 退款金额
	private BigDecimal returnAmount;
	// 商品重量
	private Float productWeight;
	// 退款状态 (OrderRefund.RefundStatus_*)
	private Short refundStatus;
	// 是否赠品
	private Boolean isGive;
	// 商品消费者服务(店铺服务id)
	private String productService;

	private Order order;
	private Store store;
	private Product product;
	private ProductSku productSku;
	private OrderItemProduct productInfo;
	private OrderRefund newRefund;
	private List<OrderRefund> refunds;

	/**
	 * 所属会员id, read from the order.
	 */
	@Override
	@Transient
	public Integer getMemberId() {
		// Loads the lazy order on first call. An item built in code with orderId set but no order
		// attached returns null here, even though the order id is known.
		return getOrder() == null ? null : getOrder().getMemberId();
	}

	/**
	 * Ids come from the jc_order_item generator row in blocks of ten.
	 */
	@Override
	@Id
	@Column(unique = true, nullable = false)
	@TableGenerator(name = "jc_order_item", pkColumnValue = "jc_order_item", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_order_item")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * The only mapping that writes order_id; it is not null, so an item cannot be saved without
	 * it.
	 */
	@Column(name = "order_id", nullable = false)
	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	/**
	 * A stored column, unlike memberId, so IBaseStore works without loading the order.
	 */
	@Override
	@Column(name = "store_id", nullable = false)
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	@Column(name = "product_id", nullable = false)
	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	/**
	 * Nullable, unlike productId: a line without a SKU has a null productSku association.
	 */
	@Column(name = "product_sku_id")
	public Integer getProductSkuId() {
		return productSkuId;
	}

	public void setProductSkuId(Integer productSkuId) {
		this.productSkuId = productSkuId;
	}

	/**
	 * Read-only mirror of the new_refund_id column, which the newRefund association writes.
	 */
	@Column(name = "new_refund_id", insertable = false, updatable = false)
	public Integer getNewRefundId() {
		// Both this property and newRefund map new_refund_id, so within one session they can
		// disagree. setNewRefund leaves this value unchanged until the entity is reloaded, and a
		// value set only through setNewRefundId is never written.
		return newRefundId;
	}

	public void setNewRefundId(Integer newRefundId) {
		this.newRefundId = newRefundId;
	}

	/**
	 * Required. returnCount and the amounts are not checked against it here, so a return count
	 * above the product count is not refused by this class.
	 */
	@Column(name = "product_count", nullable = false)
	public Integer getProductCount() {
		return productCount;
	}

	public void setProductCount(Integer productCount) {
		this.productCount = productCount;
	}

	@Column(name = "use_integral")
	public Integer getUseIntegral() {
		return useIntegral;
	}

	public void setUseIntegral(Integer useIntegral) {
		this.useIntegral = useIntegral;
	}

	@Column(name = "return_count")
	public Integer getReturnCount() {
		return returnCount;
	}

	public void setReturnCount(Integer returnCount) {
		this.returnCount = returnCount;
	}

	/**
	 * Every money column uses precision 10 and scale 2, so the largest value is 99999999.99.
	 */
	@Column(name = "product_price", precision = 10, scale = 2)
	public BigDecimal getProductPrice() {
		return productPrice;
	}

	public void setProductPrice(BigDecimal productPrice) {
		this.productPrice = productPrice;
	}

	/**
	 * Not computed here from productPrice and the discount columns; whatever the caller sets is
	 * stored.
	 */
	@Column(name = "real_price", precision = 10, scale = 2)
	public BigDecimal getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(BigDecimal realPrice) {
		this.realPrice = realPrice;
	}

	@Column(name = "real_amount", precision = 10, scale = 2)
	public BigDecimal getRealAmount() {
		return realAmount;
	}

	public void setRealAmount(BigDecimal realAmount) {
		this.realAmount = realAmount;
	}

	@Column(name = "pay_amount", precision = 10, scale = 2)
	public BigDecimal getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(BigDecimal payAmount) {
		this.payAmount = payAmount;
	}

	@Column(name = "discount_amount", precision = 10, scale = 2)
	public BigDecimal getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(BigDecimal discountAmount) {
		this.discountAmount = discountAmount;
	}

	@Column(name = "integral_discount", precision = 10, scale = 2)
	public BigDecimal getIntegralDiscount() {
		return integralDiscount;
	}

	public void setIntegralDiscount(BigDecimal integralDiscount) {
		this.integralDiscount = integralDiscount;
	}

	@Column(name = "red_packet_discount", precision = 10, scale = 2)
	public BigDecimal getRedPacketDiscount() {
		return redPacketDiscount;
	}

	public void setRedPacketDiscount(BigDecimal redPacketDiscount) {
		this.redPacketDiscount = redPacketDiscount;
	}

	@Column(name = "use_red_packet", precision = 10, scale = 2)
	public BigDecimal getUseRedPacket() {
		return useRedPacket;
	}

	public void setUseRedPacket(BigDecimal useRedPacket) {
		this.useRedPacket = useRedPacket;
	}

	@Column(name = "platform_discount", precision = 10, scale = 2)
	public BigDecimal getPlatformDiscount() {
		return platformDiscount;
	}

	public void setPlatformDiscount(BigDecimal platformDiscount) {
		this.platformDiscount = platformDiscount;
	}

	@Column(name = "product_freight", precision = 10, scale = 2)
	public BigDecimal getProductFreight() {
		return productFreight;
	}

	public void setProductFreight(BigDecimal productFreight) {
		this.productFreight = productFreight;
	}

	@Column(name = "return_amount", precision = 10, scale = 2)
	public BigDecimal getReturnAmount() {
		return returnAmount;
	}

	public void setReturnAmount(BigDecimal returnAmount) {
		this.returnAmount = returnAmount;
	}

	/**
	 * A Float rather than a BigDecimal, so weights carry binary rounding; 0.1, for example, is
	 * held only approximately.
	 */
	@Column(name = "product_weight")
	public Float getProductWeight() {
		return productWeight;
	}

	public void setProductWeight(Float productWeight) {
		this.productWeight = productWeight;
	}

	/**
	 * A plain Short, not an enum, so any value is accepted; its meaning comes from the OrderRefund
	 * constants.
	 */
	@Column(name = "refund_status")
	public Short getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(Short refundStatus) {
		this.refundStatus = refundStatus;
	}

	@Column(name = "is_give")
	public Boolean getIsGive() {
		return isGive;
	}

	public void setIsGive(Boolean isGive) {
		this.isGive = isGive;
	}

	/**
	 * Up to 150 characters; the field note calls it store service ids, but no format is parsed or
	 * checked here.
	 */
	@Column(name = "product_service", length = 150)
	public String getProductService() {
		return productService;
	}

	public void setProductService(String productService) {
		this.productService = productService;
	}

	/**
	 * Read-only: order_id is written through orderId. Order.items is mapped by this field.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "order_id", insertable = false, updatable = false)
	public Order getOrder() {
		// Lazy, so the order is fetched on first access, which getMemberId relies on.
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	/**
	 * Read-only over store_id; setStore alone leaves the column unchanged.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_id", insertable = false, updatable = false)
	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	/**
	 * Read-only over product_sku_id; null whenever productSkuId is null.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_sku_id", insertable = false, updatable = false)
	public ProductSku getProductSku() {
		return productSku;
	}

	public void setProductSku(ProductSku productSku) {
		this.productSku = productSku;
	}

	/**
	 * 订单项商品快照; OrderItemProduct holds the foreign key.
	 */
	@OneToOne(mappedBy = "orderItem", fetch = FetchType.LAZY)
	public OrderItemProduct getProductInfo() {
		// Declared lazy, but as the inverse side of a one-to-one, Hibernate without bytecode
		// enhancement may load it eagerly, since it must find out whether a snapshot exists.
		return productInfo;
	}

	public void setProductInfo(OrderItemProduct productInfo) {
		this.productInfo = productInfo;
	}

	/**
	 * This association owns the new_refund_id column. Set newRefund to change it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "new_refund_id")
	public OrderRefund getNewRefund() {
		// Reading this loads the refund row it points to. Nothing in this class checks that the
		// refund is one of this item's refunds.
		return newRefund;
	}

	public void setNewRefund(OrderRefund newRefund) {
		this.newRefund = newRefund;
	}

	/**
	 * Inverse side mapped by OrderRefund.orderItem: adding to this list writes nothing. Unlike
	 * comment lines there is no deleted_flag filter, so every refund row of the item loads.
	 */
	@OneToMany(mappedBy = "orderItem", fetch = FetchType.LAZY)
	public List<OrderRefund> getRefunds() {
		return refunds;
	}

	public void setRefunds(List<OrderRefund> refunds) {
		this.refunds = refunds;
	}
}
