/*
 * Looks up a store's online customer service configuration. That configuration uses the store's id
 * as its own id, so the lookup is a query by id.
 */
package com.cyvotra.store.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.dao.StoreCustomerServiceDao;
import com.cyvotra.store.domain.StoreCustomerService;
import com.cyvotra.store.service.StoreCustomerServiceService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 在线客服配置接口实现. The configuration shares its id with the store.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StoreCustomerServiceServiceImpl extends BaseServiceImpl<StoreCustomerService, StoreCustomerServiceDao, Integer>
		implements StoreCustomerServiceService {

	/**
	 * 店铺的客服配置 (not deleted), null when there is none
	 */
	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public StoreCustomerService findByStoreId(Integer storeId) throws GlobalException {
		// The store id serves directly as the configuration's key, and rows flagged deleted are
		// not matched.
		return dao.findByIdAndHasDeletedFalse(storeId);
	}
}
