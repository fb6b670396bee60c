/*
 * Declares a paged search of promotion service orders by store name, promote type, order number
 * and a pay-time range. A blank or null argument leaves its filter out.
 */
package com.cyvotra.promote.dao.ext;

import com.cyvotra.promote.domain.PromoteServiceOrder;

import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface PromoteServiceOrderDaoExt {
    public Page<PromoteServiceOrder> getPage(String storeName,
                                             Short promoteType,
                                             String orderNum,
                                             Date timeBegin,
                                             Date timeEnd,
                                             Pageable pageable);
}
