/*
 * Service for a store's customer-service record, adding to the IBaseService operations one lookup
 * by store id.
 */
package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.domain.StoreCustomerService;

public interface StoreCustomerServiceService extends IBaseService<StoreCustomerService, Integer> {
    StoreCustomerService findByStoreId(Integer storeId) throws GlobalException;
}
