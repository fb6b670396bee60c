/*
 * Declares a listing of PromoteStatisticDay rows by promotion id and a begin and end time. The
 * rows are sorted by a PromoteStatistic.OrderBy value and bounded by a Paginable.
 */
package com.cyvotra.promote.dao.ext;

import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.domain.PromoteStatistic;
import com.cyvotra.promote.domain.PromoteStatisticDay;

import java.util.Date;
import java.util.List;

public interface PromoteStatisticDayDaoExt {
    public List<PromoteStatisticDay> getList(Integer promoteId,
                                             Date timeBegin,
                                             Date timeEnd,
                                             PromoteStatistic.OrderBy orderBy,
                                             Paginable paginable);
}
