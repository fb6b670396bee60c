/*
 * Declares a list and a count of PromoteStore rows that take the same filter arguments: status,
 * promotion id and a reference time passed in by the caller.
 */
package com.cyvotra.promote.dao.ext;

import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.domain.PromoteStore;

import java.util.Date;
import java.util.List;

public interface PromoteStoreDaoExt {
    public List<PromoteStore> getList(Short status, Integer promoteId, Date now, Paginable paginable);
    public long getCount(Short status, Integer promoteId, Date now);
}
