/*
 * Repository for StatisticsProductCategory rows keyed by Integer, combining base operations with
 * the newest-row, paged and list queries of StatisticsProductCategoryDaoExt.
 */
package com.cyvotra.statistics.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.statistics.dao.ext.StatisticsProductCategoryDaoExt;
import com.cyvotra.statistics.domain.StatisticsProductCategory;

public interface StatisticsProductCategoryDao
		extends
			IBaseDao<StatisticsProductCategory, Integer>,
			StatisticsProductCategoryDaoExt {

}
