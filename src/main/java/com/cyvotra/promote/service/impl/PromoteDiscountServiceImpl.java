/*
 * Stores discount levels, each paired with a statistic record that is created when the level is
 * saved and deleted along with it. Batch save and batch delete both go through the per-level path,
 * so the pairing holds for them too.
 */
package com.cyvotra.promote.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.promote.dao.PromoteDiscountDao;
import com.cyvotra.promote.domain.PromoteDiscount;
import com.cyvotra.promote.domain.PromoteDiscountStatistic;
import com.cyvotra.promote.service.PromoteDiscountService;
import com.cyvotra.promote.service.PromoteDiscountStatisticService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 优惠力度接口实现
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class PromoteDiscountServiceImpl extends BaseServiceImpl<PromoteDiscount, PromoteDiscountDao, Integer>
        implements PromoteDiscountService {
    /**
     * Owns the statistic rows created and removed alongside each level.
     */
    @Autowired
    private PromoteDiscountStatisticService promoteDiscountStatisticService;

    /**
     * Follows the same steps as coupon creation: the statistic is built, linked both ways and
     * stored before the level, so every level saved here has one for the order-pay updates.
     */
    @Override
    public PromoteDiscount save(PromoteDiscount bean) throws GlobalException {
        PromoteDiscountStatistic statistic = new PromoteDiscountStatistic();
        statistic.init();
        statistic.setPromoteDiscount(bean);
        bean.setStatistic(statistic);
        promoteDiscountStatisticService.save(statistic);
        return super.save(bean);
    }

    /**
     * Routes each entity through save rather than a bulk insert, so every level also gets its
     * statistic; the returned list keeps the input order.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <S extends PromoteDiscount> List<S> saveAll(Iterable<S> entities) throws GlobalException {
        List<S> discounts = new ArrayList<S>();
        for (S p : entities) {
            discounts.add((S) this.save(p));
        }
        return discounts;
    }

    /**
     * Each level goes with its statistic, which is removed first because its key points at the
     * level.
     */
    @Override
    public void physicalDeleteInBatch(Iterable<PromoteDiscount> beans) {
        for (PromoteDiscount bean : beans) {
            promoteDiscountStatisticService.physicalDelete(bean.getId());
            physicalDelete(bean.getId());
        }
    }

}
