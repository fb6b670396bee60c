/*
 * Repository for StatisticsProductTotalInfo rows keyed by Integer, combining base operations with
 * the date-range total and list queries declared in StatisticsProductTotalInfoDaoExt.
 */
package com.cyvotra.statistics.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.statistics.dao.ext.StatisticsProductTotalInfoDaoExt;
import com.cyvotra.statistics.domain.StatisticsProductTotalInfo;

public interface StatisticsProductTotalInfoDao
		extends
			IBaseDao<StatisticsProductTotalInfo, Integer>,
			StatisticsProductTotalInfoDaoExt {

}
