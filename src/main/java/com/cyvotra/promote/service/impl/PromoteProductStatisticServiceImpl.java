/*
 * Maintains order totals for each product within each promotion. statisticAfterOrderPay looks up
 * the row for a product and promotion through findOne, creating it on the first paid order and
 * adding to it on later ones. The paging and listing queries pass their filters straight to the
 * dao.
 */
package com.cyvotra.promote.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.product.domain.Product;
import com.cyvotra.promote.dao.PromoteProductStatisticDao;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteProductStatistic;
import com.cyvotra.promote.domain.PromoteStatistic;
import com.cyvotra.promote.service.PromoteProductStatisticService;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 促销活动商品统计service接口实现
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class PromoteProductStatisticServiceImpl
        extends BaseServiceImpl<PromoteProductStatistic, PromoteProductStatisticDao, Integer>
        implements PromoteProductStatisticService {

    /**
     * Read-only page of product statistics for a promotion and store, sorted by orderBy.
     */
    @Transactional(rollbackFor = Exception.class, readOnly = true)
    @Override
    public Page<PromoteProductStatistic> getPage(Integer promoteId, Integer storeId, PromoteStatistic.OrderBy orderBy, Pageable pageable) {
        return dao.getPage(promoteId, storeId, orderBy, pageable);
    }

    /**
     * Read-only list; paginable limits how many rows come back.
     */
    @Transactional(rollbackFor = Exception.class, readOnly = true)
    @Override
    public List<PromoteProductStatistic> getList(Integer productId, Integer promoteId, Integer storeId, PromoteStatistic.OrderBy orderBy,
            Paginable paginable) {
        return dao.getList(productId, promoteId, storeId, orderBy, paginable);
    }

    /**
     * Takes the first row of a one-row page sorted by order amount descending, with store left
     * unfiltered, so if several rows share a product and promotion the one with the largest amount
     * is returned.
     */
    @Transactional(rollbackFor = Exception.class, readOnly = true)
    @Override
    public PromoteProductStatistic findOne(Integer productId, Integer promoteId) {
        Paginable paginable = new PaginableRequest(0, 1);
        List<PromoteProductStatistic> list = getList(productId, promoteId, null, PromoteStatistic.OrderBy.orderAmountDesc, paginable);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * The first order for a product in a promotion creates and saves a row with that amount and a
     * count of 1; later orders add to the found row without an update call here. For example, a
     * row at 500 over 4 orders plus an order of 120 becomes 620 over 5.
     */
    @Override
    public PromoteProductStatistic statisticAfterOrderPay(Product product, BigDecimal orderAmount,
            Promote promote) throws GlobalException {
        PromoteProductStatistic statistic = findOne(product.getId(), promote.getId());
        if (statistic == null) {
            statistic = new PromoteProductStatistic();
            statistic.setOrderAmount(orderAmount);
            statistic.setOrderNum(1);
            statistic.setProduct(product);
            statistic.setProductId(product.getId());
            statistic.setPromote(promote);
            statistic.setPromoteId(promote.getId());
            // Store fields are copied from the product so the row can be filtered by storeId in
            // getPage and getList.
            statistic.setStore(product.getStore());
            statistic.setStoreId(product.getStoreId());
            statistic = save(statistic);
        } else {
            statistic.setOrderAmount(MathUtil.add(statistic.getOrderAmount(), orderAmount));
            statistic.setOrderNum(statistic.getOrderNum() + 1);
        }
        return statistic;
    }
}
