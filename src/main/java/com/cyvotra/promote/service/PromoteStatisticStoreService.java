package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteStatistic;
import com.cyvotra.promote.domain.PromoteStatisticStore;
import com.cyvotra.store.domain.Store;

import java.math.BigDecimal;
import java.util.List;

public interface PromoteStatisticStoreService extends IBaseService<PromoteStatisticStore, Integer> {

    /**
     * Filters by promote and store, ordered by orderBy and paged by Paginable.
     */
    List<PromoteStatisticStore> getList(Integer promoteId, Integer storeId, PromoteStatistic.OrderBy orderBy, Paginable paginable);

    /**
     * Argument order is promoteId first, then storeId.
     */
    PromoteStatisticStore findOne(Integer promoteId, Integer storeId);

    /**
     * Records one paid order and its amount for one promote in one store.
     */
    PromoteStatisticStore statisticAfterOrderPay(BigDecimal orderAmount, Promote promote, Store store) throws GlobalException;
}
