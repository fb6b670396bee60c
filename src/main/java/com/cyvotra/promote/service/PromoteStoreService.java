package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.domain.PromoteStore;

import java.util.Date;
import java.util.List;

public interface PromoteStoreService extends IBaseService<PromoteStore, Integer>{

	List<PromoteStore> getList(Short promoteType, Integer promoteStoreId, Date endTime, Paginable paginable);

	/**
	 * Returns a long count for the same filters getList uses.
	 */
	long getCount(Short promoteType, Integer storeId, Date endTime);

	/**
	 * Checks whether the store with this id supports the given promote type.
	 */
	boolean checkStoreSupportPromote(Short promoteType, Integer id);

	PromoteStore findOne(Short promoteType, Integer storeId);

}
