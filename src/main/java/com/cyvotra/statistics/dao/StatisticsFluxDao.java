/*
 * Repository for StatisticsFlux rows keyed by Integer, adding the date-range flux queries of
 * StatisticsFluxDaoExt to the base operations.
 */
package com.cyvotra.statistics.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.statistics.dao.ext.StatisticsFluxDaoExt;
import com.cyvotra.statistics.domain.StatisticsFlux;

public interface StatisticsFluxDao extends IBaseDao<StatisticsFlux, Integer>,
		StatisticsFluxDaoExt {


}
