/*
 * Keeps one statistic row per promotion and store, counting paid orders and summing their amounts.
 * statisticAfterOrderPay looks up the row through findOne, which asks getList for a first page of
 * size one. If none exists it creates and saves a row starting at one order; otherwise it adds to
 * the loaded row. Reads run in read-only transactions by class default, while
 * statisticAfterOrderPay overrides this with a writable one.
 */
package com.cyvotra.promote.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.promote.dao.PromoteStatisticStoreDao;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteStatistic;
import com.cyvotra.promote.domain.PromoteStatisticStore;
import com.cyvotra.promote.service.PromoteStatisticStoreService;
import com.cyvotra.store.domain.Store;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 优惠信息统计Service实现类
 */
@Service
@Transactional(rollbackFor = Exception.class, readOnly = true)
public class PromoteStatisticStoreServiceImpl extends BaseServiceImpl<PromoteStatisticStore, PromoteStatisticStoreDao, Integer> implements PromoteStatisticStoreService {

    @Override
    public List<PromoteStatisticStore> getList(Integer promoteId, Integer storeId, PromoteStatistic.OrderBy orderBy, Paginable paginable) {
        return dao.getList(promoteId, storeId, orderBy, paginable);
    }

    @Override
    public PromoteStatisticStore findOne(Integer promoteId, Integer storeId) {
        // One row sorted by order amount descending, so if several rows match the pair, the one
        // with the highest amount is chosen.
        List<PromoteStatisticStore> list = getList(promoteId, storeId, PromoteStatistic.OrderBy.orderAmountDesc, new PaginableRequest(0, 1));
        // Both a null and an empty result mean no row exists yet, and null is returned.
        if (list != null && list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    /**
     * 生成订单满减,满赠,优惠券订单，修改统计信息
     * @param itemAmount 订单金额
     * @param promote 优惠活动信息
     * @param store 下单店铺
     * @return
     * @throws GlobalException
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public PromoteStatisticStore statisticAfterOrderPay(BigDecimal itemAmount, Promote promote, Store store) throws GlobalException {
        // Looked up by promotion id and store id together.
        PromoteStatisticStore statistic = findOne(promote.getId(), store.getId());
        if (statistic == null) {
            // First paid order for this pair: the row starts with this order's amount and a count
            // of one, e.g. an 80 order gives amount 80 and count 1.
            statistic = new PromoteStatisticStore();
            statistic.setOrderAmount(itemAmount);
            statistic.setOrderNum(1);
            statistic.setPromote(promote);
            statistic.setPromoteId(promote.getId());
            statistic.setStore(store);
            statistic.setStoreId(store.getId());
            // The saved instance returned by save replaces the local one and is what the method
            // returns.
            statistic = save(statistic);
        } else {
            // Existing row is changed in place with no save call here, e.g. amount 80 and count 1
            // plus a 20 order become 100 and 2.
            statistic.setOrderAmount(MathUtil.add(statistic.getOrderAmount(), itemAmount));
            statistic.setOrderNum(statistic.getOrderNum() + 1);
        }
        return statistic;
    }
}
