package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.store.domain.StoreAccountDetail;

/**
 * 保证金明细
 */
public interface StoreAccountDetailDao extends IBaseDao<StoreAccountDetail, Integer> {

}
