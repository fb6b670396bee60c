/*
 * Custom ProductStatistic queries: a listing and a count over the same startTime to endTime
 * window, so a page and its total can be taken for one range, plus a per-store list ordered by
 * average score.
 */
package com.cyvotra.product.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.product.domain.ProductStatistic;

import java.util.Date;
import java.util.List;

public interface ProductStatisticDaoExt {
    List<ProductStatistic> getList(Date startTime, Date endTime, Paginable paginable);

    long getCount(Date startTime, Date endTime);

    List<ProductStatistic> getListOrderByAvgScore(Integer storeId) throws GlobalException;
}
