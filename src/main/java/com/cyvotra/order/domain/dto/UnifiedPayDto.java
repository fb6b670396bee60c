/*
 * Optional payment-level options for a UnifiedOrderDto: a promotion id, a coupon id, integral
 * points and a red packet amount. No getter has a constraint, so any field may be null and nothing
 * is range-checked.
 */
package com.cyvotra.order.domain.dto;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 *母单订单参数
 */
public class UnifiedPayDto implements Serializable {
	private static final long serialVersionUID = -531793730638020752L;
	private Integer promoteId;//全场满减优惠Id
	private Integer couponId;//优惠券Id
	private Integer integral;	//挂牌价使用的积分
	private BigDecimal redPacket;

	public Integer getPromoteId() {
		return promoteId;
	}

	public Integer getCouponId() {
		return couponId;
	}

	public Integer getIntegral() {
		return integral;
	}

	/**
	 * BigDecimal keeps the amount exact, and negative values are not rejected here.
	 */
	public BigDecimal getRedPacket() {
		return redPacket;
	}

	public void setCouponId(Integer couponId) {
		this.couponId = couponId;
	}

	public void setIntegral(Integer integral) {
		this.integral = integral;
	}

	public void setRedPacket(BigDecimal redPacket) {
		this.redPacket = redPacket;
	}

	public void setPromoteId(Integer promoteId) {
		this.promoteId = promoteId;
	}
}
