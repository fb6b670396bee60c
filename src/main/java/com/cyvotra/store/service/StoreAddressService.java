package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.store.domain.StoreAddress;

import java.util.List;

public interface StoreAddressService extends IBaseService<StoreAddress, Integer> {

    /**
     * Lists per store and per addressType code; hasDefault and page narrow the result.
     */
    List<StoreAddress> findList(Integer storeId, Short addressType, Boolean hasDefault, Paginable page);

    /**
     * Returns one address, not a list: the store's first address of the type whose default flag
     * is isDefault (true for the default address), or null.
     */
    StoreAddress findDefault(Integer storeId, Short addressType, Boolean isDefault);

}
