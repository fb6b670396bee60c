/*
 * Repository for StatisticsStoreCategory rows keyed by Integer, offering only the inherited base
 * operations.
 */
package com.cyvotra.statistics.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.statistics.domain.StatisticsStoreCategory;

public interface StatisticsStoreCategoryDao extends IBaseDao<StatisticsStoreCategory, Integer> {

}
