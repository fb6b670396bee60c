package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.CouponStatistic;

import java.math.BigDecimal;
import java.util.List;

public interface CouponStatisticService extends IBaseService<CouponStatistic, Integer> {
    List<CouponStatistic> getList(Integer storeId);

    /**
     * Returns the CouponStatistic record for this coupon, given the paid total and the amount
     * used.
     */
    CouponStatistic statisticAfterOrderPay(BigDecimal orderPayTotalAmount, BigDecimal used, boolean hasExchange, Coupon coupon);
}
