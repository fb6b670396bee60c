/*
 * Declares a listing of PromoteSignProduct rows filtered by store and promotion. Here the store id
 * comes first, the reverse of PromoteSignDaoExt.
 */
package com.cyvotra.promote.dao.ext;

import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.domain.PromoteSignProduct;

import java.util.List;

public interface PromoteSignProductDaoExt {
    public List<PromoteSignProduct> getList(Integer storeId,
                                            Integer promoteId,
                                            Paginable paginable);
}
