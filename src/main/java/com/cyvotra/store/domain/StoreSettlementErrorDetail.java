/*
 * Maps one handling step recorded against a settlement error, holding the chosen plan text and the
 * turnover, coupon, red-envelope and points amounts it covers. The settlementErrorId column is the
 * link to the parent and is written by this class. getSettlementError and getStore read their
 * columns without writing them. The parent loads these rows through its inverse list, filtered on
 * deleted_flag.
 */
package com.cyvotra.store.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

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
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "jc_store_settlement_error_detail")
public class StoreSettlementErrorDetail extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Integer id;
	private Integer storeId; // 店铺ID，
	private String operateTxt; // 处理方案，
	private BigDecimal turnoverAmount; // 营业额差异金额，
	private Integer settlementErrorId; // 结算差错表id
	private BigDecimal platformCouponOffset; // 平台券抵消金额，
	private BigDecimal redenvelopeOffset; // 红包抵消金额，
	private BigDecimal integralDeductionAmount; // 积分抵消金额
	
	private Store store;
	private StoreSettlementError settlementError;
	
	/**
	 * No-argument constructor that JPA uses to create the entity before it fills the properties.
	 */
	public StoreSettlementErrorDetail() {}
	
	/**
	 * Sets everything except id and storeId. store_id is mapped non-null, so storeId must be set
	 * before the row is saved, and the id is assigned by the generator on persist.
	 */
	public StoreSettlementErrorDetail(String operateTxt, BigDecimal turnoverAmount, Integer settlementErrorId,
			BigDecimal platformCouponOffset, BigDecimal redenvelopeOffset, BigDecimal integralDeductionAmount) {
		super();
		this.operateTxt = operateTxt;
		this.turnoverAmount = turnoverAmount;
		this.settlementErrorId = settlementErrorId;
		this.platformCouponOffset = platformCouponOffset;
		this.redenvelopeOffset = redenvelopeOffset;
		this.integralDeductionAmount = integralDeductionAmount;
	}
	
	/**
	 * Uses the same generator scheme as the parent but its own generator row, so the two tables
	 * count ids independently.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_store_settlement_error_detail", 
		pkColumnValue = "jc_store_settlement_error_detail", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_settlement_error_detail")
	public Integer getId() {
		return id;
	}
	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * This is the only writable link to the parent, so setting settlementError alone leaves this
	 * column unchanged.
	 */
	@Digits(integer = 11, fraction = 0)
	@Column(name = "settlement_error_id", nullable = false, length = 11)
	public Integer getSettlementErrorId() {
		return settlementErrorId;
	}
	public void setSettlementErrorId(Integer settlementErrorId) {
		this.settlementErrorId = settlementErrorId;
	}
	
	/**
	 * Optional, and Length treats a null value as valid.
	 */
	@Length(max = 250)
	@Column(name = "operate_txt", nullable = true, length = 500)
	public String getOperateTxt() {
		return operateTxt;
	}
	public void setOperateTxt(String operateTxt) {
		this.operateTxt = operateTxt;
	}

	/**
	 * Unlike the parent's amounts, the detail amounts have no NotNull or Digits checks, so any of
	 * them may be null.
	 */
	@Column(name = "turnover_amount", nullable = true, length = 14)
	public BigDecimal getTurnoverAmount() {
		return turnoverAmount;
	}
	public void setTurnoverAmount(BigDecimal turnoverAmount) {
		this.turnoverAmount = turnoverAmount;
	}

	@Column(name = "integral_deduction_amount", nullable = true, length = 14)
	public BigDecimal getIntegralDeductionAmount() {
		return integralDeductionAmount;
	}
	public void setIntegralDeductionAmount(BigDecimal integralDeductionAmount) {
		this.integralDeductionAmount = integralDeductionAmount;
	}
	
	@Column(name = "redenvelope_offset", nullable = true, length = 14)
	public BigDecimal getRedenvelopeOffset() {
		return redenvelopeOffset;
	}
	public void setRedenvelopeOffset(BigDecimal redenvelopeOffset) {
		this.redenvelopeOffset = redenvelopeOffset;
	}
	
	@Column(name = "platform_coupon_offset", nullable = true, length = 14)
	public BigDecimal getPlatformCouponOffset() {
		return platformCouponOffset;
	}
	public void setPlatformCouponOffset(BigDecimal platformCouponOffset) {
		this.platformCouponOffset = platformCouponOffset;
	}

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
	 * Owning side of the parent's settlementErrorDetails list, mapped read-only over
	 * settlement_error_id and loaded lazily.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "settlement_error_id", insertable = false, updatable = false)
	public StoreSettlementError getSettlementError() {
		return settlementError;
	}
	public void setSettlementError(StoreSettlementError settlementError) {
		this.settlementError = settlementError;
	}
	
}
