/*
 * Declares a listing of PromoteStatisticStore rows by store id and promotion id, sorted by a
 * PromoteStatistic.OrderBy value and bounded by a Paginable.
 */
package com.cyvotra.promote.dao.ext;

import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.domain.PromoteStatistic;
import com.cyvotra.promote.domain.PromoteStatisticStore;

import java.util.List;

public interface PromoteStatisticStoreDaoExt {
    public List<PromoteStatisticStore> getList(Integer storeId,
                                               Integer promoteId,
                                               PromoteStatistic.OrderBy orderBy,
                                               Paginable paginable);
}
