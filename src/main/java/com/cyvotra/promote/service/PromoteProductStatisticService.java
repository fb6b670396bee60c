/*
 * Reads and records per-product promote statistics through filtered list and page queries, a
 * lookup of one product and promote pair, and an update after an order is paid.
 */
package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.product.domain.Product;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteProductStatistic;
import com.cyvotra.promote.domain.PromoteStatistic;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 单品活动统计
 */
public interface PromoteProductStatisticService extends IBaseService<PromoteProductStatistic, Integer> {

    /**
     * Paginable pages this list, while getPage takes a Spring Pageable and has no productId
     * filter.
     */
    List<PromoteProductStatistic> getList(Integer productId, Integer promoteId, Integer storeId, PromoteStatistic.OrderBy orderBy, Paginable paginable);

    Page<PromoteProductStatistic> getPage(Integer promoteId, Integer storeId, PromoteStatistic.OrderBy orderBy, Pageable pageable);

    /**
     * Finds the row for one product and promote pair.
     */
    PromoteProductStatistic findOne(Integer productId, Integer promoteId);

	/**
	 * Takes the product, the paid amount and the promote, and may throw GlobalException instead of
	 * returning a row.
	 */
	PromoteProductStatistic statisticAfterOrderPay(Product product, BigDecimal orderAmount,
			Promote promote) throws GlobalException;
}
