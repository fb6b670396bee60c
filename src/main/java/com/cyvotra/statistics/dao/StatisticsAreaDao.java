/*
 * Repository for StatisticsArea rows keyed by Integer, adding the custom area queries from
 * StatisticsAreaDaoExt to the base operations.
 */
package com.cyvotra.statistics.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.statistics.dao.ext.StatisticsAreaDaoExt;
import com.cyvotra.statistics.domain.StatisticsArea;

public interface StatisticsAreaDao extends IBaseDao<StatisticsArea, Integer>,
		StatisticsAreaDaoExt {

}
