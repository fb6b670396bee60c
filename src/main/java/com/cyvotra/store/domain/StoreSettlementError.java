/*
 * Maps one settlement discrepancy for a store, linked to a store, to a settlement, and to either
 * an order or a refund. It records the turnover difference plus the red-envelope, coupon and
 * points offset amounts. The plain id and code fields are the writable columns. The lazy
 * associations reuse those same columns read-only, so a link changes only through the scalar
 * setters. Detail rows point back through their own settlement_error_id column. Bean Validation
 * limits the type codes to one digit and the amounts to twelve integer and two fraction digits.
 */
package com.cyvotra.store.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderRefund;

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
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.annotations.Where;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "jc_store_settlement_error")
public class StoreSettlementError extends AbstractDomain<Integer> implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public static final Short USER_TYPE_PLATFORM = 1; // 平台
	public static final Short USER_TYPE_STORE = 2; // 店铺
	
	/**
	 * Codes for businessType. They decide whether businessCode should match an order code through
	 * getOrder or a refund number through getOrderRefund.
	 */
	public static final short BUSINESSTYPE_ORDER = 1; // 订单
	public static final short BUSINESSTYPE_REFUND = 2; // 退款
	
	public static final Short ERROR_STATUS_UNTREATED = 1; // 未处理
	public static final Short ERROR_STATUS_COMPLETED = 2; // 已完成
	
	private Integer id;
	private Short status; // 状态  1=未处理  2=已处理
	private String reason; // 差错原因
	private Short userType; // 差错归责类型  1平台  2 店铺
	private Short errorType; // 差错类型
	private Integer storeId; // 店铺id
	private String businessCode; // 订单或退款Code
	private Short businessType; // 业务类型  1 订单  2 退货
	private Integer settlementId; // 结算ID
	private BigDecimal turnoverAmount; // 营业额差异金额
	private BigDecimal redenvelopeOffset; // 红包抵消金额
	private BigDecimal platformCouponOffset; // 优惠券抵消金额
	private BigDecimal integralDeductionAmount; // 积分抵消金额
	private Store store;
	private Order order;
	private OrderRefund orderRefund;
	private StoreSettlement settlement;

	/** 结算差错明细表*/
	private List<StoreSettlementErrorDetail> settlementErrorDetails;
	
	/**
	 * Ids come from a generator table row named after this table and are reserved ten at a time.
	 * One read of that row covers ten inserts, and any ids left unused in a block are skipped.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_store_settlement_error", 
		pkColumnValue = "jc_store_settlement_error", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_settlement_error")
	public Integer getId() {
		return id;
	}
	@Override
	public void setId(Integer id) {
		this.id = id;
	}
	
	/**
	 * Digits(integer = 1) admits only a single digit, so a code such as 12 fails validation before
	 * it reaches the one-character column.
	 */
	@NotNull
	@Digits(integer = 1, fraction = 0)
	@Column(name = "business_type", nullable = false, length = 1)
	public Short getBusinessType() {
		return businessType;
	}
	public void setBusinessType(Short businessType) {
		this.businessType = businessType;
	}
	
	/**
	 * Must contain at least one non-whitespace character. It is the join key for both getOrder and
	 * getOrderRefund, so its value decides which of the two resolves.
	 */
	@NotBlank
	@Length(max = 50)
	@Column(name = "business_code", nullable = false, length = 50)
	public String getBusinessCode() {
		return businessCode;
	}
	public void setBusinessCode(String businessCode) {
		this.businessCode = businessCode;
	}

	@NotNull
	@Digits(integer = 1, fraction = 0)
	@Column(name = "error_type", nullable = false, length = 1)
	public Short getErrorType() {
		return errorType;
	}
	public void setErrorType(Short errorType) {
		this.errorType = errorType;
	}
	
	@Length(max = 250)
	@Column(name = "reason", nullable = false, length = 500)
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	
	/**
	 * This column also backs getSettlement, so the settlement is changed by setting this id, not
	 * the association.
	 */
	@Digits(integer = 11, fraction = 0)
	@Column(name = "settlement_id", nullable = false, length = 11)
	public Integer getSettlementId() {
		return settlementId;
	}
	public void setSettlementId(Integer settlementId) {
		this.settlementId = settlementId;
	}
	
	@Column(name = "user_type", nullable = false, length = 1)
	public Short getUserType() {
		return userType;
	}
	public void setUserType(Short userType) {
		this.userType = userType;
	}
	
	/**
	 * Allows up to twelve digits before the point and two after, so 123.45 passes and 1.234 fails
	 * on the fraction. The same limits and the NotNull requirement apply to the three offset
	 * amounts below.
	 */
	@NotNull
	@Digits(integer = 12, fraction = 2)
	@Column(name = "turnover_amount", nullable = false, length = 14)
	public BigDecimal getTurnoverAmount() {
		return turnoverAmount;
	}
	public void setTurnoverAmount(BigDecimal turnoverAmount) {
		this.turnoverAmount = turnoverAmount;
	}

	@NotNull
	@Digits(integer = 12, fraction = 2)
	@Column(name = "integral_deduction_amount", nullable = false, length = 14)
	public BigDecimal getIntegralDeductionAmount() {
		return integralDeductionAmount;
	}
	public void setIntegralDeductionAmount(BigDecimal integralDeductionAmount) {
		this.integralDeductionAmount = integralDeductionAmount;
	}
	
	@NotNull
	@Digits(integer = 12, fraction = 2)
	@Column(name = "redenvelope_offset", nullable = false, length = 14)
	public BigDecimal getRedenvelopeOffset() {
		return redenvelopeOffset;
	}
	public void setRedenvelopeOffset(BigDecimal redenvelopeOffset) {
		this.redenvelopeOffset = redenvelopeOffset;
	}
	
	@NotNull
	@Digits(integer = 12, fraction = 2)
	@Column(name = "platform_coupon_offset", nullable = false, length = 14)
	public BigDecimal getPlatformCouponOffset() {
		return platformCouponOffset;
	}
	public void setPlatformCouponOffset(BigDecimal platformCouponOffset) {
		this.platformCouponOffset = platformCouponOffset;
	}
	
	@Column(name = "status", nullable = false, length = 1)
	public Short getStatus() {
		return status;
	}
	public void setStatus(Short status) {
		this.status = status;
	}

	/**
	 * store_id is written only through this field, and getStore maps the same column read-only.
	 */
	@Column(name = "store_id", nullable = false, length = 11)
	public Integer getStoreId() {
		return storeId;
	}
	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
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
	 * Joins business_code to the order's order_code. With NotFound IGNORE, a code that matches no
	 * order, such as a refund number when businessType is 2, gives null instead of an error.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "business_code", referencedColumnName = "order_code", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	public Order getOrder() {
		return order;
	}
	public void setOrder(Order order) {
		this.order = order;
	}
	
	/**
	 * Uses the same column as getOrder but matches it against order_refund_num, so a code with no
	 * matching refund gives null here.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "business_code", referencedColumnName = "order_refund_num", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	public OrderRefund getOrderRefund() {
		return orderRefund;
	}
	public void setOrderRefund(OrderRefund orderRefund) {
		this.orderRefund = orderRefund;
	}
	
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "settlement_id", insertable = false, updatable = false)
	public StoreSettlement getSettlement() {
		return settlement;
	}
	public void setSettlement(StoreSettlement settlement) {
		this.settlement = settlement;
	}

	/**
	 * This is the inverse side: the detail's settlementError mapping owns the link, so adding to
	 * this list does not set settlement_error_id. The Where clause loads only rows whose
	 * deleted_flag is 0.
	 */
	@OneToMany(mappedBy = "settlementError")
	@Where(clause = " deleted_flag=0 ")
	public List<StoreSettlementErrorDetail> getSettlementErrorDetails() {
		return settlementErrorDetails;
	}
	public void setSettlementErrorDetails(List<StoreSettlementErrorDetail> settlementErrorDetails) {
		this.settlementErrorDetails = settlementErrorDetails;
	}
	
	
	
}
