/*
 * Declares a store-address lookup filtered by optional store, address type and default flag, with
 * paging.
 */
package com.cyvotra.store.dao.ext;

import com.cyvotra.common.page.Paginable;
import com.cyvotra.store.domain.StoreAddress;

import java.util.List;

/**
 * 商家地址扩展
 */
public interface StoreAddressDaoExt {
    List<StoreAddress> findList(Integer storeId, Short addressType, Boolean isDefault, Paginable paginable);
}
