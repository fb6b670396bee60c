/*
 * Declares promotion lookups by platform flag, store, type, status, name and time window, returned
 * as a plain list or as a Spring Data page. PromoteDaoImpl implements all three methods with
 * Querydsl.
 */
package com.cyvotra.promote.dao.ext;

import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.domain.Promote;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface PromoteDaoExt {

    /**
     * The list form can also take a productId, which limits results to promotions joined to that
     * product, and paginable bounds the returned rows.
     */
    public List<Promote> getList(boolean isPlatformPromote,
                                 Integer storeId,
                                 String storeName,
                                 List<Short> promoteType,
                                 Promote.PromoteStatus status,
                                 String name,
                                 Date timeBeigin,
                                 Date timeEnd,
                                 Integer productId,
                                 Paginable paginable);

    /**
     * Applies the same filters as getList without the product join, and passes the pageable's sort
     * on to the page helper.
     */
    public Page<Promote> getPage(boolean isPlatformPromote,
                                 Integer storeId,
                                 String storeName,
                                 List<Short> promoteType,
                                 Promote.PromoteStatus status,
                                 String name,
                                 Date timeBeigin,
                                 Date timeEnd,
                                 Pageable pageable);

    /**
     * In the implementation every argument here is applied as a filter with no null check, so
     * callers must supply all of them.
     */
    List<Promote> getPromotes(Integer storeId, Date timeBeigin, Date timeEnd, Boolean isEnable);

}
