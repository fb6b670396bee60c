/*
 * Custom queries for overall product statistics mixed into StatisticsProductTotalInfoDao, both
 * filtered by time window and deletion flag.
 */
package com.cyvotra.statistics.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.StatisticsProductTotalInfo;
import com.querydsl.core.Tuple;

import java.util.Date;
import java.util.List;

public interface StatisticsProductTotalInfoDaoExt {
	/**
	 * 根据日期查询总信息
	 */
	Tuple getTotalInfoByDate(Date startTime, Date endTime,boolean hasDeleted) throws GlobalException ;
	/**
	 * Returns the matching entities themselves, while getTotalInfoByDate returns a single Tuple of
	 * projected values.
	 */
	List<StatisticsProductTotalInfo> getInfoByDate(Date startTime, Date endTime,boolean hasDeleted) throws GlobalException ;
}
