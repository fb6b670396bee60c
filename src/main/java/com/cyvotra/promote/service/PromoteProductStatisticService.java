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
     * getList pages with Paginable and can also narrow to one product. getPage pages with Spring
     * Pageable and has no product filter.
     */
    List<PromoteProductStatistic> getList(Integer storeId, Integer promoteId, Integer productId, PromoteStatistic.OrderBy orderBy, Paginable paginable);

    Page<PromoteProductStatistic> getPage(Integer storeId, Integer promoteId, PromoteStatistic.OrderBy orderBy, Pageable pageable);

    /**
     * Finds the row for one promote and product pair.
     */
    PromoteProductStatistic findOne(Integer promoteId, Integer productId);

	/**
	 * Takes the Product object, not its id, and may fail with GlobalException.
	 */
	PromoteProductStatistic statisticAfterOrderPay(Product product, BigDecimal amount,
			Promote promote) throws GlobalException;
}
