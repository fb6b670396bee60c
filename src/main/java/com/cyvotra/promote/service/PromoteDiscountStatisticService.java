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
     * Lists the statistics of one store.
     */
    List<PromoteDiscountStatistic> getList(Integer storeId);

    /**
     * Unlike the coupon version, this one takes a product id and a Promote instead of a used
     * amount.
     */
    PromoteDiscountStatistic statisticAfterOrderPay(BigDecimal orderPayTotalAmount, Integer productId, boolean hasExchange, Promote promote);
}
