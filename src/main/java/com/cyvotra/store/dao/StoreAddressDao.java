package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.store.dao.ext.StoreAddressDaoExt;
import com.cyvotra.store.domain.StoreAddress;

/**
 * 店铺地址库
 */
public interface StoreAddressDao extends IBaseDao<StoreAddress, Integer>,StoreAddressDaoExt {

}
