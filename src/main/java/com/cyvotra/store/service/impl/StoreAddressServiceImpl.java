package com.cyvotra.store.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.store.dao.StoreAddressDao;
import com.cyvotra.store.domain.StoreAddress;
import com.cyvotra.store.service.StoreAddressService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 店铺地址库接口实现 (send and receive addresses)
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StoreAddressServiceImpl extends BaseServiceImpl<StoreAddress, StoreAddressDao, Integer>
		implements StoreAddressService {

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public List<StoreAddress> findList(Integer storeId, Short addressType, Boolean isDefault, Paginable page) {
		return dao.findList(storeId, addressType, isDefault, page);
	}

	/**
	 * The store's first address of the type whose default flag is isDefault (the caller passes true
	 * for the default one), null when there is none.
	 */
	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public StoreAddress findDefault(Integer storeId, Short addressType, Boolean isDefault) {
		List<StoreAddress> list = findList(storeId, addressType, isDefault, new PaginableRequest(0, 1));
		return list.isEmpty() ? null : list.get(0);
	}
}
