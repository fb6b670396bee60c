package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.domain.PromoteSignProduct;

import java.util.List;

public interface PromoteSignProductService extends IBaseService<PromoteSignProduct, Integer> {
    /**
     * Lists sign products for one promote and one store, paged by Paginable.
     */
    List<PromoteSignProduct> getList(Integer promoteId, Integer storeId, Paginable paginable);
}
