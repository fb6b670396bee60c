/*
 * Declares a listing of PromoteSign rows narrowed by promotion id and store id, with paging.
 */
package com.cyvotra.promote.dao.ext;

import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.domain.PromoteSign;

import java.util.List;

public interface PromoteSignDaoExt {
    public List<PromoteSign> getList(Integer promoteId,Integer storeId, Paginable paginable);
}
