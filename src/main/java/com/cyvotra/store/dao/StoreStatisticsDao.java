/*
 * Repository for StoreStatistics entities keyed by Integer, adding nothing beyond IBaseDao.
 */
package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.store.domain.StoreStatistics;

public interface StoreStatisticsDao extends IBaseDao<StoreStatistics, Integer> {

}
