/*
 * Repository for StatisticsStoreExchange rows keyed by Integer, combining base operations with the
 * ordered, date-bounded paging query from StatisticsStoreExchangeDaoExt.
 */
package com.cyvotra.statistics.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.statistics.dao.ext.StatisticsStoreExchangeDaoExt;
import com.cyvotra.statistics.domain.StatisticsStoreExchange;

public interface StatisticsStoreExchangeDao extends IBaseDao<StatisticsStoreExchange, Integer>,
		StatisticsStoreExchangeDaoExt {

}
