/*
 * Looks up PromoteProduct rows by product and date as a paged list or a single match, and tests a
 * time range for overlap.
 */
package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.domain.PromoteProduct;

import java.util.Date;
import java.util.List;

public interface PromoteProductService extends IBaseService<PromoteProduct, Integer>{

	List<PromoteProduct> getList(Integer productId, Date time, Paginable paginable);

	boolean existProductPromote(Integer productId, Date beginTime, Date endTime);

	PromoteProduct findOne(Integer productId, Date date);

}
