/*
 * Repository for StatisticsExchangeSummarize rows keyed by Integer, combining base operations with
 * the depth and date-range exchange query from StatisticsExchangeSummarizeDaoExt.
 */
package com.cyvotra.statistics.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.statistics.dao.ext.StatisticsExchangeSummarizeDaoExt;
import com.cyvotra.statistics.domain.StatisticsExchangeSummarize;

public interface StatisticsExchangeSummarizeDao
		extends
			IBaseDao<StatisticsExchangeSummarize, Integer>,
			StatisticsExchangeSummarizeDaoExt {

}
