/*
 * Declares queries over per-product promotion statistics, returned as a list or as a page. They
 * are filtered by promotion and store and sorted by an order amount or order count choice.
 */
package com.cyvotra.promote.dao.ext;

import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.domain.PromoteProductStatistic;
import com.cyvotra.promote.domain.PromoteStatistic;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface PromoteProductStatisticDaoExt {
    /**
     * Only the list form can also narrow to one product. A null or zero id means no filter on that
     * field.
     */
    public List<PromoteProductStatistic> getList(Integer productId,
                                                 Integer promoteId,
                                                 Integer storeId,
                                                 PromoteStatistic.OrderBy orderBy,
                                                 Paginable paginable);

    /**
     * The page form has no product filter.
     */
    public Page<PromoteProductStatistic> getPage(Integer promoteId,
                                                 Integer storeId,
                                                 PromoteStatistic.OrderBy orderBy,
                                                 Pageable pageable);
}
