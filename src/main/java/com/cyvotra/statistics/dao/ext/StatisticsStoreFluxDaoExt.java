/*
 * Custom store flux queries over a date range, mixed into StatisticsStoreFluxDao; only getFlux
 * narrows by store and declares GlobalException.
 */
package com.cyvotra.statistics.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.StatisticsStoreFlux;

import java.util.Date;
import java.util.List;

public interface StatisticsStoreFluxDaoExt {
	/**
	 * 根据日期和店铺编号查询店铺流量统计
	 */
	public List<StatisticsStoreFlux> getFlux(Date startTime, Date endTime,Integer storeId) throws GlobalException;
	/**
	 * 根据日期返回符合条件的流量的Ids
	 */
	public List<Integer> getFluxIds(Date startDate,Date endDate);
}
