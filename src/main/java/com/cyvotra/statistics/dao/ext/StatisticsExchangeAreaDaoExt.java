/*
 * Custom query contract for exchange statistics by area, mixed into StatisticsExchangeAreaDao.
 */
package com.cyvotra.statistics.dao.ext;

import com.cyvotra.statistics.domain.StatisticsExchangeArea;

import java.util.Date;
import java.util.List;

public interface StatisticsExchangeAreaDaoExt {

	/**
	 * Declares a broad checked Exception, so callers must catch or rethrow it.
	 */
	List<StatisticsExchangeArea> countAreas(Integer parentId, Date startTime, Date endTime)
			throws Exception;

}
