package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.domain.PromoteSignProduct;

import java.util.List;

public interface PromoteSignProductService extends IBaseService<PromoteSignProduct, Integer> {
    /**
     * Lists sign products for one store and one promote, paged by Paginable.
     */
    List<PromoteSignProduct> getList(Integer storeId, Integer promoteId, Paginable paginable);
}
