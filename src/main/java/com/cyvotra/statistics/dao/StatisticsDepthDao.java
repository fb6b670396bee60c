/*
 * Repository for StatisticsDepth rows keyed by Integer, adding the depth queries of
 * StatisticsDepthDaoExt to the base operations.
 */
package com.cyvotra.statistics.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.statistics.dao.ext.StatisticsDepthDaoExt;
import com.cyvotra.statistics.domain.StatisticsDepth;

public interface StatisticsDepthDao extends IBaseDao<StatisticsDepth, Integer>,
		StatisticsDepthDaoExt {

}
