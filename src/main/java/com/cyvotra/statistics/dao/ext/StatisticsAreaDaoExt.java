/*
 * Custom area statistics queries over a date range, mixed into StatisticsAreaDao.
 */
package com.cyvotra.statistics.dao.ext;

import com.cyvotra.statistics.domain.StatisticsArea;

import java.util.Date;
import java.util.List;

public interface StatisticsAreaDaoExt {
	/**
	 * Filters area rows by the date bounds and a parent id.
	 */
	List<StatisticsArea> getStatisticsArea(Date startDate,Date endDate,Integer parentId);

	/**
	 * 查找符合条件的statisticsArea的Id
	 */
	List<Integer> findAllStatisticsAreaId(Date startDate, Date endDate);
}
