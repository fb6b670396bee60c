package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteStatistic;
import com.cyvotra.promote.domain.PromoteStatisticDay;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 活动订单报名每日数据统计
 */
public interface PromoteStatisticDayService extends IBaseService<PromoteStatisticDay, Integer> {

    /**
     * The day rows of one promote; fromData and toData bound the dates of the rows returned.
     */
    List<PromoteStatisticDay> getList(Integer promoteId, Date fromData, Date toData, PromoteStatistic.OrderBy orderBy, Paginable paginable);

    /**
     * Returns the current day's row for one promote.
     */
    PromoteStatisticDay findOneByToday(Integer promoteId);

    /**
     * Takes the paid amount and the promote, and may fail with GlobalException.
     */
    PromoteStatisticDay statisticAfterOrderPay(BigDecimal orderPayTotalAmount, Promote promote) throws GlobalException;
}
