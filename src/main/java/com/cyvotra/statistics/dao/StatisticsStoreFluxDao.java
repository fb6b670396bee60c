/*
 * Repository for StatisticsStoreFlux rows keyed by Integer, adding the store flux queries of
 * StatisticsStoreFluxDaoExt to the base operations.
 */
package com.cyvotra.statistics.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.statistics.dao.ext.StatisticsStoreFluxDaoExt;
import com.cyvotra.statistics.domain.StatisticsStoreFlux;

public interface StatisticsStoreFluxDao extends IBaseDao<StatisticsStoreFlux, Integer>,
		StatisticsStoreFluxDaoExt {

}
