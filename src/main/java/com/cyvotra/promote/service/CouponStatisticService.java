package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.CouponStatistic;

import java.math.BigDecimal;
import java.util.List;

public interface CouponStatisticService extends IBaseService<CouponStatistic, Integer> {
    /**
     * Lists the coupon statistics of one promote.
     */
    List<CouponStatistic> getList(Integer promoteId);

    /**
     * Returns the CouponStatistic record for this coupon, given the paid order amount, the
     * coupon's discount on it and whether the buyer is a new member.
     */
    CouponStatistic statisticAfterOrderPay(BigDecimal orderAmount, BigDecimal discountAmount, boolean isNewCustomer, Coupon coupon);
}
