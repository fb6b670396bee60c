/*
 * Custom query contract for summarized exchange statistics, mixed into
 * StatisticsExchangeSummarizeDao.
 */
package com.cyvotra.statistics.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.StatisticsExchangeSummarize;

import java.util.Date;
import java.util.List;

public interface StatisticsExchangeSummarizeDaoExt {

	/**
	 * Selects rows by a depth value and a start/end time window.
	 */
	List<StatisticsExchangeSummarize> getExchange(Integer depth, Date startTime, Date endTime)
			throws GlobalException;

}
