/*
 * Declares the base service for PromoteStatistic plus one hook that takes an order's OrderPromote
 * after payment and returns a PromoteStatistic.
 */
package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.order.domain.OrderPromote;
import com.cyvotra.promote.domain.PromoteStatistic;

/**
 * 活动订单报名统计
 */
public interface PromoteStatisticService extends IBaseService<PromoteStatistic, Integer> {

    PromoteStatistic statisticAfterOrderPay(OrderPromote orderPromote) throws GlobalException;
}
