/*
 * Repository for StatisticsExchangeArea rows keyed by Integer, combining base operations with the
 * area counting query declared in StatisticsExchangeAreaDaoExt.
 */
package com.cyvotra.statistics.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.statistics.dao.ext.StatisticsExchangeAreaDaoExt;
import com.cyvotra.statistics.domain.StatisticsExchangeArea;

public interface StatisticsExchangeAreaDao
		extends
			IBaseDao<StatisticsExchangeArea, Integer>,
			StatisticsExchangeAreaDaoExt {

}
