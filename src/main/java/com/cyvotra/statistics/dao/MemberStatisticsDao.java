/*
 * Repository for MemberStatistics rows keyed by Integer, joining the base DAO operations with the
 * date-range query declared in MemberStatisticsDaoExt.
 */
package com.cyvotra.statistics.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.statistics.dao.ext.MemberStatisticsDaoExt;
import com.cyvotra.statistics.domain.MemberStatistics;

public interface MemberStatisticsDao extends IBaseDao<MemberStatistics, Integer>,
		MemberStatisticsDaoExt {

	/**
	 * Derived query on both the date string and the deletion flag, returning one entity.
	 */
	MemberStatistics findByStatisticsDateAndHasDeleted(String statisticsDate,Boolean hasDeleted);
}
