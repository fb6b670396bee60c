/*
 * Declares a listing of promotion products, optionally by product and by whether their time window
 * contains a given instant.
 */
package com.cyvotra.promote.dao.ext;

import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.domain.PromoteProduct;

import java.util.Date;
import java.util.List;

public interface PromoteProductDaoExt {
    public List<PromoteProduct> getList(Integer productId, Date time, Paginable paginable);
}
