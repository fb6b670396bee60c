package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.store.dao.ext.StoreLogDaoExt;
import com.cyvotra.store.domain.StoreLog;

/**
 * 店铺日志
 */
public interface StoreLogDao extends IBaseDao<StoreLog, Integer>, StoreLogDaoExt {

}
