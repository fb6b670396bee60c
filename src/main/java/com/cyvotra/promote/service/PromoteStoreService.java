package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.domain.PromoteStore;

import java.util.Date;
import java.util.List;

public interface PromoteStoreService extends IBaseService<PromoteStore, Integer>{

	/**
	 * The bought services of a store; with expireTime, only those whose service end is at or after
	 * it.
	 */
	List<PromoteStore> getList(Short promoteType, Integer storeId, Date expireTime, Paginable paginable);

	/**
	 * Returns a long count for the same filters getList uses.
	 */
	long getCount(Short promoteType, Integer storeId, Date expireTime);

	/**
	 * Checks whether the store with this id has a running service for the given promote type.
	 */
	boolean checkStoreSupportPromote(Short promoteType, Integer storeId);

	PromoteStore findOne(Short promoteType, Integer storeId);

}
