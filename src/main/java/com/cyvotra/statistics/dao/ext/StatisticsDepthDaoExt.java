/*
 * Custom depth statistics queries over a date range, mixed into StatisticsDepthDao.
 */
package com.cyvotra.statistics.dao.ext;

import java.util.Date;
import java.util.List;

public interface StatisticsDepthDaoExt {
	
	Integer getDepth(Date startDate,Date endDate,Integer depth,Integer parentDepth);
	
	List<Integer> getDepthIds(Date startDate,Date endDate);
}
