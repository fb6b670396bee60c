package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteDiscountStatistic;

import java.math.BigDecimal;
import java.util.List;

/**
 * 减满活动订单报名统计
 */
public interface PromoteDiscountStatisticService extends IBaseService<PromoteDiscountStatistic, Integer> {

    /**
     * Lists the statistics of one promote.
     */
    List<PromoteDiscountStatistic> getList(Integer promoteId);

    /**
     * Unlike the coupon version, the discount is a whole amount that picks the promote's tier
     * (PromoteDiscount) with that discount, and a Promote is given instead of a coupon.
     */
    PromoteDiscountStatistic statisticAfterOrderPay(BigDecimal orderAmount, Integer discountAmount, boolean isNewCustomer, Promote promote);
}
