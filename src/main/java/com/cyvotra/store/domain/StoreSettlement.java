/*
 * JPA entity for the jc_store_settlement row that totals one store's business for one settlement
 * cycle: order and refund counts, turnover and refund amounts, points, red envelope and platform
 * coupon figures, and error adjustments. Values arrive through the long constructor or the
 * setters, and init() then replaces whatever is still null with zeros and a starting status. The
 * store and cycle associations are read-only views over the same columns that storeId and
 * settlementCycleId write. getHasError walks the non-deleted error records loaded through the
 * one-to-many mapping.
 */
package com.cyvotra.store.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.exception.GlobalException;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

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
import javax.persistence.Transient;

import org.hibernate.annotations.Where;

/**
 * 商家结算
 *
 */
@Entity
@Table(name = "jc_store_settlement")
public class StoreSettlement extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 结算操作
	 * */
	public enum StoreSettlementOperation {
		/* 商家确认 */
		storeconfirm,
		/* 平台审核通过 */
		platformexaminepass,
		/* 平台审核不通过 */
		platformexaminenotpass
	}

	// 初始化没有设置的字段
	public void init() {

		// Only null fields are touched, so values already set survive and a second call changes
		// nothing. A settlement with no status starts at SETTLEMENT_STATUS_TOCONFIRM_BY_STORE (1).
		// storeId, businessNumber and settlementCycleId get no default even though their columns
		// are nullable=false, so the caller has to set them.
		if (status == null) {
			this.setStatus(SETTLEMENT_STATUS_TOCONFIRM_BY_STORE);
		}

		// Counters default to Integer 0, which fits their nullable=false columns.
		if (this.getOrders() == null) {
			this.setOrders(0);
		}
		if (this.getRefundOrders() == null) {
			this.setRefundOrders(0);
		}
		if (this.getRefundScoreNum() == null) {
			this.setRefundScoreNum(0);
		}
		if (this.getIntegralDeductionNum() == null) {
			this.setIntegralDeductionNum(0);
		}
		if (this.getRedenvelopeOffsetNum() == null) {
			this.setRedenvelopeOffsetNum(0);
		}
		if (this.getRefundRedenvelopeNum() == null) {
			this.setRefundRedenvelopeNum(0);
		}
		// Amounts default to BigDecimal.ZERO, so BigDecimal arithmetic on a settlement that was
		// never given a value does not hit a null.
		if (this.getAmount() == null) {
			this.setAmount(BigDecimal.ZERO);
		}
		if (this.getRefundAmount() == null) {
			this.setRefundAmount(BigDecimal.ZERO);
		}
		if (this.getTurnoverAmount() == null) {
			this.setTurnoverAmount(BigDecimal.ZERO);
		}

		// The error adjustment fields are zeroed too, even though four of their columns accept
		// null.
		if (this.getErrorAdjustmentScore() == null) {
			this.setErrorAdjustmentScore(BigDecimal.ZERO);
		}
		if (this.getRefundScoreAmount() == null) {
			this.setRefundScoreAmount(BigDecimal.ZERO);
		}
		if (this.getPlatformCouponOffset() == null) {
			this.setPlatformCouponOffset(BigDecimal.ZERO);
		}
		if (this.getPlatformRefundCoupon() == null) {
			this.setPlatformRefundCoupon(BigDecimal.ZERO);
		}
		if (this.getErrorAdjustmentAmount() == null) {
			this.setErrorAdjustmentAmount(BigDecimal.ZERO);
		}
		if (this.getRefundRedenvelopeAmount() == null) {
			this.setRefundRedenvelopeAmount(BigDecimal.ZERO);
		}
		if (this.getIntegralDeductionAmount() == null) {
			this.setIntegralDeductionAmount(BigDecimal.ZERO);
		}
		if (this.getErrorAdjustmentRedenvelope() == null) {
			this.setErrorAdjustmentRedenvelope(BigDecimal.ZERO);
		}
		if (this.getErrorAdjustmentPlatformCoupon() == null) {
			this.setErrorAdjustmentPlatformCoupon(BigDecimal.ZERO);
		}
		if (this.getRedenvelopeOffset() == null) {
			this.setRedenvelopeOffset(BigDecimal.ZERO);
		}
		// errorAdjustmentTotalAmount is the only error adjustment column mapped nullable=false, so
		// this default is what lets a settlement with no adjustment be stored.
		if (this.getErrorAdjustmentTotalAmount() == null) {
			this.setErrorAdjustmentTotalAmount(BigDecimal.ZERO);
		}

	}

	/** 提交至商家确认 **/
	public final static Short SETTLEMENT_STATUS_TOCONFIRM_BY_STORE = (short) 1;
	/** 提交至平台确认 **/
	public final static Short SETTLEMENT_STATUS_TOCONFIRM_BY_PLATFORM = (short) 2;
	/** 已结算 **/
	public final static Short SETTLEMENT_STATUS_SETTLED = (short) 3;

	/**
	 * Filled by the table generator configured on getId.
	 */
	private Integer id;
	/**
	 * Holds one of the SETTLEMENT_STATUS_* values 1, 2 or 3.
	 */
	private Short status;// 结算状态
	private Integer orders;
	/**
	 * This field is what gets written to store_id; the store association only reads that column.
	 */
	private Integer storeId;
	private BigDecimal amount;// 本次结算总金额(元)
	private Integer refundOrders;// 退款订单数
	
	private String businessNumber;// 业务编号
	private Integer refundScoreNum;// 返还积分用户数
	private BigDecimal refundAmount;// 退款金额(同原路返回)
	private BigDecimal turnoverAmount;// 成交金额(元)
	/**
	 * Written to settlement_cycle_id; settlementCycle only reads the same column.
	 */
	private Integer settlementCycleId;// 结算周期id
	private Integer integralDeductionNum;// 抵现使用积分 (个)
	private BigDecimal redenvelopeOffset;// 商家系统红包抵消金额(元)
	private Integer redenvelopeOffsetNum;// 商家抵消红包个数 (个)
	private Integer refundRedenvelopeNum;// 返还红包用户数
	private BigDecimal errorAdjustmentScore;// 错误调整积分
	private BigDecimal refundScoreAmount;// 返还到账户积分(个)
	private BigDecimal platformCouponOffset;// 平台优惠券抵消金额(元)
	private BigDecimal platformRefundCoupon;// 退平台优惠券金额
	private BigDecimal errorAdjustmentTotalAmount;// 错误调整总金额(元)
	private BigDecimal errorAdjustmentAmount;// 错误调整成交金额 (元)
	private BigDecimal refundRedenvelopeAmount;// 返还到账户红包金额(元)
	private BigDecimal integralDeductionAmount;// 抵现消耗金额
	private BigDecimal errorAdjustmentRedenvelope;// 错误调整商家系统红包抵消金额 (元)
	private BigDecimal errorAdjustmentPlatformCoupon;// 错误调整平台优惠券抵消金额 (元)

	private Store store;
	private StoreSettlementCycle settlementCycle;
	/**
	 * Loaded through getSettlementErrors, with soft-deleted rows filtered out.
	 */
	private List<StoreSettlementError> settlementErrors;

	public StoreSettlement() {
	}

	/**
	 * The parameters begin with orders and then status, which is not the field order. id, the
	 * associations, the error list and the five error adjustment fields are left null, so init()
	 * is what turns those adjustment fields into zero.
	 */
	public StoreSettlement(Integer orders, Short status, Integer store_id, BigDecimal amount, Integer refund_orders,
			String business_number, Integer refund_score_num, BigDecimal refund_amount, BigDecimal turnover_amount,
			Integer integral_deduction_num, BigDecimal redenvelope_offset, Integer redenvelope_offset_num,
			Integer refund_redenvelope_num, BigDecimal refund_score__amount, BigDecimal platform_coupon_offset,
			BigDecimal platform_refund_coupon, BigDecimal refund_redenvelope_amount, BigDecimal integral_deduction_amount,
			Integer settlement_cycle_id) {
		this.orders = orders;
		this.status = status;
		this.storeId = store_id;
		this.amount = amount;
		this.refundOrders = refund_orders;
		this.businessNumber = business_number;
		this.refundScoreNum = refund_score_num;
		this.refundAmount = refund_amount;
		this.turnoverAmount = turnover_amount;
		this.integralDeductionNum = integral_deduction_num;
		this.redenvelopeOffset = redenvelope_offset;
		this.redenvelopeOffsetNum = redenvelope_offset_num;
		this.refundRedenvelopeNum = refund_redenvelope_num;
		this.refundScoreAmount = refund_score__amount;
		this.platformCouponOffset = platform_coupon_offset;
		this.platformRefundCoupon = platform_refund_coupon;
		this.refundRedenvelopeAmount = refund_redenvelope_amount;
		this.integralDeductionAmount = integral_deduction_amount;
		this.settlementCycleId = settlement_cycle_id;
	}

	/**
	 * The generator keeps its counter in a generator table under the key jc_store_settlement. With
	 * allocationSize 10, Hibernate reserves ten ids each time it reads that table.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_store_settlement", pkColumnValue = "jc_store_settlement", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_settlement")
	public Integer getId() {
		return this.id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * insertable and updatable are false because store_id is already written through storeId.
	 * Assigning a different Store here does not change the stored column; change storeId instead.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	/**
	 * Same shared-column arrangement as store: settlement_cycle_id is persisted only from
	 * settlementCycleId.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "settlement_cycle_id", insertable = false, updatable = false)
	public StoreSettlementCycle getSettlementCycle() {
		return settlementCycle;
	}

	public void setSettlementCycle(StoreSettlementCycle settlementCycle) {
		this.settlementCycle = settlementCycle;
	}

	/**
	 * Required and limited to 18 characters.
	 */
	@Column(name = "business_number", nullable = false, length = 18)
	public String getBusinessNumber() {
		return businessNumber;
	}

	public void setBusinessNumber(String business_number) {
		this.businessNumber = business_number;
	}

	@Column(name = "settlement_cycle_id", nullable = false, length = 11)
	public Integer getSettlementCycleId() {
		return settlementCycleId;
	}
	public void setSettlementCycleId(Integer settlementCycleId) {
		this.settlementCycleId = settlementCycleId;
	}

	@Column(name = "store_id", nullable = false, length = 11)
	public Integer getStoreId() {
		return this.storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	@Column(name = "amount", nullable = false, length = 14)
	public BigDecimal getAmount() {
		return this.amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	/**
	 * Mapped as a one-digit column that holds the status constants.
	 */
	@Column(name = "status", nullable = false, length = 1)
	public Short getStatus() {
		return this.status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	@Column(name = "orders", nullable = false, length = 11)
	public Integer getOrders() {
		return this.orders;
	}

	public void setOrders(Integer orders) {
		this.orders = orders;
	}

	@Column(name = "refund_orders", nullable = false, length = 11)
	public Integer getRefundOrders() {
		return this.refundOrders;
	}

	public void setRefundOrders(Integer refundOrders) {
		this.refundOrders = refundOrders;
	}
		
	@Column(name="turnover_amount", nullable=false, length=14)
	public BigDecimal getTurnoverAmount() {
		return turnoverAmount;
	}

	public void setTurnoverAmount(BigDecimal turnoverAmount) {
		this.turnoverAmount = turnoverAmount;
	}

	@Column(name="integral_deduction_amount", nullable=false, length=14)
	public BigDecimal getIntegralDeductionAmount() {
		return integralDeductionAmount;
	}

	public void setIntegralDeductionAmount(BigDecimal integralDeductionAmount) {
		this.integralDeductionAmount = integralDeductionAmount;
	}

	@Column(name="integral_deduction_num", nullable=false, length=11)
	public Integer getIntegralDeductionNum() {
		return integralDeductionNum;
	}

	public void setIntegralDeductionNum(Integer integralDeductionNum) {
		this.integralDeductionNum = integralDeductionNum;
	}

	@Column(name="redenvelope_offset", nullable=false, length=14)
	public BigDecimal getRedenvelopeOffset() {
		return redenvelopeOffset;
	}

	public void setRedenvelopeOffset(BigDecimal redenvelopeOffset) {
		this.redenvelopeOffset = redenvelopeOffset;
	}

	@Column(name="redenvelope_offset_num", nullable=false, length=11)
	public Integer getRedenvelopeOffsetNum() {
		return redenvelopeOffsetNum;
	}

	public void setRedenvelopeOffsetNum(Integer redenvelopeOffsetNum) {
		this.redenvelopeOffsetNum = redenvelopeOffsetNum;
	}
	@Column(name="platform_coupon_offset", nullable=false, length=14)
	public BigDecimal getPlatformCouponOffset() {
		return platformCouponOffset;
	}

	public void setPlatformCouponOffset(BigDecimal platformCouponOffset) {
		this.platformCouponOffset = platformCouponOffset;
	}

	@Column(name="refund_amount", nullable=false, length=14)
	public BigDecimal getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(BigDecimal refundAmount) {
		this.refundAmount = refundAmount;
	}

	/**
	 * The column name is spelled with a double underscore, as is refund_score__num; renaming the
	 * property does not change these names.
	 */
	@Column(name="refund_score__amount", nullable=false, length=14)
	public BigDecimal getRefundScoreAmount() {
		return refundScoreAmount;
	}

	public void setRefundScoreAmount(BigDecimal refundScoreAmount) {
		this.refundScoreAmount = refundScoreAmount;
	}

	@Column(name="refund_score__num", nullable=false, length=11)
	public Integer getRefundScoreNum() {
		return refundScoreNum;
	}

	public void setRefundScoreNum(Integer refundScoreNum) {
		this.refundScoreNum = refundScoreNum;
	}
	@Column(name="refund_redenvelope_amount", nullable=false, length=14)
	public BigDecimal getRefundRedenvelopeAmount() {
		return refundRedenvelopeAmount;
	}

	public void setRefundRedenvelopeAmount(BigDecimal refundRedenvelopeAmount) {
		this.refundRedenvelopeAmount = refundRedenvelopeAmount;
	}

	@Column(name="refund_redenvelope_num", nullable=false, length=11)
	public Integer getRefundRedenvelopeNum() {
		return refundRedenvelopeNum;
	}

	public void setRefundRedenvelopeNum(Integer refundRedenvelopeNum) {
		this.refundRedenvelopeNum = refundRedenvelopeNum;
	}
	@Column(name="platform_refund_coupon", nullable=false, length=14)
	public BigDecimal getPlatformRefundCoupon() {
		return platformRefundCoupon;
	}

	public void setPlatformRefundCoupon(BigDecimal platformRefundCoupon) {
		this.platformRefundCoupon = platformRefundCoupon;
	}
	/**
	 * This is one of the four error adjustment columns that accept null.
	 */
	@Column(name="error_adjustment_amount", nullable=true, length=14)
	public BigDecimal getErrorAdjustmentAmount() {
		return errorAdjustmentAmount;
	}

	public void setErrorAdjustmentAmount(BigDecimal errorAdjustmentAmount) {
		this.errorAdjustmentAmount = errorAdjustmentAmount;
	}

	@Column(name="error_adjustment_score", nullable=true, length=14)
	public BigDecimal getErrorAdjustmentScore() {
		return errorAdjustmentScore;
	}

	public void setErrorAdjustmentScore(BigDecimal errorAdjustmentScore) {
		this.errorAdjustmentScore = errorAdjustmentScore;
	}

	@Column(name="error_adjustment_redenvelope", nullable=true, length=14)
	public BigDecimal getErrorAdjustmentRedenvelope() {
		return errorAdjustmentRedenvelope;
	}

	public void setErrorAdjustmentRedenvelope(BigDecimal errorAdjustmentRedenvelope) {
		this.errorAdjustmentRedenvelope = errorAdjustmentRedenvelope;
	}

	@Column(name="error_adjustment_platform_coupon", nullable=true, length=14)
	public BigDecimal getErrorAdjustmentPlatformCoupon() {
		return errorAdjustmentPlatformCoupon;
	}

	public void setErrorAdjustmentPlatformCoupon(BigDecimal errorAdjustmentPlatformCoupon) {
		this.errorAdjustmentPlatformCoupon = errorAdjustmentPlatformCoupon;
	}

	@OneToMany(mappedBy = "settlement")
	@Where(clause = " deleted_flag=0 ")
	public List<StoreSettlementError> getSettlementErrors() {
		return settlementErrors;
	}
	public void setSettlementErrors(List<StoreSettlementError> settlementErrors) {
		this.settlementErrors = settlementErrors;
	}
	
	/**
	 * No length is given here, unlike the other amount columns.
	 */
	@Column(name="error_adjustment_total_amount", nullable=false)
	public BigDecimal getErrorAdjustmentTotalAmount() {
		return errorAdjustmentTotalAmount;
	}

	public void setErrorAdjustmentTotalAmount(BigDecimal errorAdjustmentTotalAmount) {
		this.errorAdjustmentTotalAmount = errorAdjustmentTotalAmount;
	}

	@Transient
	public boolean getHasError() throws GlobalException {
		if(settlementErrors==null || settlementErrors.size()==0){
			return false;
		}else {
			for(StoreSettlementError it : settlementErrors){
				// Objects.equals compares the status values rather than object references, and it
				// returns false instead of throwing when a status is null.
				if(Objects.equals(it.getStatus(), StoreSettlementError.ERROR_STATUS_UNTREATED)){
					return true;
				}
			}
		}
		return false;
	}

}
