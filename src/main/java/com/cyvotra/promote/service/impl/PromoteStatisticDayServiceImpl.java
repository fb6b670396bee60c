/*
 * Keeps one running total per promotion per day of paid order amount and order count.
 * statisticAfterOrderPay finds the promotion's newest row for the current day through
 * findOneByToday and getList. It then either creates that row for the first order, with count 1,
 * or adds the new item amount and bumps the count.
 */
package com.cyvotra.promote.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.promote.dao.PromoteStatisticDayDao;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteStatistic;
import com.cyvotra.promote.domain.PromoteStatisticDay;
import com.cyvotra.promote.service.PromoteStatisticDayService;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @类 名： PromoteStatisticDayServiceImpl
 * @描述 ：促销活动日统计服务
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class PromoteStatisticDayServiceImpl extends BaseServiceImpl<PromoteStatisticDay, PromoteStatisticDayDao, Integer> implements PromoteStatisticDayService {


    /**
     * 获取日统计列表
     */
    @Transactional(rollbackFor = Exception.class, readOnly = true)
    @Override
    public List<PromoteStatisticDay> getList(Integer promoteId, Date statisDayBegin, Date statisDayEnd, PromoteStatistic.OrderBy orderBy, Paginable paginable) {
        // Filtering, ordering and paging are left to the DAO.
        return dao.getList(promoteId, statisDayBegin, statisDayEnd, orderBy, paginable);
    }

    /**
     * 获取活动今日的统计
     */
    @Override
    public PromoteStatisticDay findOneByToday(Integer promoteId) {
        Date now = Calendar.getInstance().getTime();
        // The bounds come from MyDateUtils around the current time with offsets -1 and 1, and the
        // query keeps the newest row inside them by statistic date.
        Date dayBegin = MyDateUtils.getSpecficDateEnd(now, -1);
        Date dayEnd = MyDateUtils.getSpecficDateStart(now, 1);
        List<PromoteStatisticDay> list = getList(promoteId, dayBegin, dayEnd, PromoteStatistic.OrderBy.statisticDateDesc, new PaginableRequest(0, 1));
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 统计 每日订单金额
     */
    @Override
    public PromoteStatisticDay statisticAfterOrderPay(BigDecimal itemAmount, Promote promote) throws GlobalException {
        // An existing row is changed in place and returned without a separate update call here; a
        // new row is saved with the current time as its statistic date.
        PromoteStatisticDay statistic = findOneByToday(promote.getId());
        if (statistic == null) {
            //创建统计
            statistic = new PromoteStatisticDay();
            statistic.setOrderAmount(itemAmount);
            statistic.setOrderNum(1);
            statistic.setPromote(promote);
            statistic.setPromoteId(promote.getId());
            statistic.setStatisticDate(Calendar.getInstance().getTime());
            statistic = save(statistic);
        } else {
            statistic.setOrderAmount(MathUtil.add(statistic.getOrderAmount(), itemAmount));
            statistic.setOrderNum(statistic.getOrderNum() + 1);
        }
        return statistic;
    }


}
