/*
 * Custom flux statistics queries over a date range, mixed into StatisticsFluxDao; both methods
 * take the same bounds.
 */
package com.cyvotra.statistics.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.StatisticsFlux;

import java.util.Date;
import java.util.List;

public interface StatisticsFluxDaoExt {
	/**
	 * Returns the full flux rows, while getFluxIds returns only their ids for the same bounds.
	 */
	List<StatisticsFlux> getFlux(Date startDate,Date endDate) throws GlobalException;
	
	/**
	 * 根据日期返回符合条件的流量的id
	 */
	List<Integer> getFluxIds(Date startDate,Date endDate) throws GlobalException;
}
