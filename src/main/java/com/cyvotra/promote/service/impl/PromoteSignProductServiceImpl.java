/*
 * Transactional service for promotion sign-up products that inherits generic persistence from
 * BaseServiceImpl and adds a paged list query by store and promotion.
 */
package com.cyvotra.promote.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.dao.PromoteSignProductDao;
import com.cyvotra.promote.domain.PromoteSignProduct;
import com.cyvotra.promote.service.PromoteSignProductService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class PromoteSignProductServiceImpl
		extends
		BaseServiceImpl<PromoteSignProduct, PromoteSignProductDao, Integer>
		implements PromoteSignProductService {

	/**
	 * The read-only transaction here overrides the class-level setting for this query; the store
	 * id, promotion id and paging go to the DAO as given.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class, readOnly = true)
	public List<PromoteSignProduct> getList(Integer storeId,Integer promoteId, Paginable paginable) {
		return dao.getList(storeId,promoteId, paginable);
	}
}
