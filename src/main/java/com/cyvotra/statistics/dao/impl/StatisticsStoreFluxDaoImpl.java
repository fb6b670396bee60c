/*
 * Reads flux rows that are not flagged deleted, within an optional creation-time window that
 * excludes its start and includes its end. getFlux can also narrow the rows to one store and
 * returns whole entities, oldest first. getFluxIds returns only ids, across all stores, in no set
 * order.
 */
package com.cyvotra.statistics.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.dao.ext.StatisticsStoreFluxDaoExt;
import com.cyvotra.statistics.domain.StatisticsStoreFlux;
import com.cyvotra.statistics.domain.querydsl.QStatisticsStoreFlux;
import com.querydsl.core.BooleanBuilder;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class StatisticsStoreFluxDaoImpl extends BaseDao<StatisticsStoreFlux> implements StatisticsStoreFluxDaoExt {

	@Override
	public List<StatisticsStoreFlux> getFlux(Date startTime, Date endTime, Integer storeId) throws GlobalException {
		QStatisticsStoreFlux statisticsStoreFlux = QStatisticsStoreFlux.statisticsStoreFlux;
		BooleanBuilder condition = new BooleanBuilder();
		// BooleanBuilder.and changes the builder and returns it, so ignoring the result here and
		// reassigning it below build the same condition.
		condition.and(statisticsStoreFlux.hasDeleted.eq(false));
		// Example: with start and end both at 10:00 the window is empty, since a row created at
		// 10:00 fails gt although it passes loe.
		if(startTime!=null){
			condition = condition.and(statisticsStoreFlux.createTime.gt(startTime));
		}
		if(endTime!=null){
			condition = condition.and(statisticsStoreFlux.createTime.loe(endTime));
		}
		if(storeId!=null){
			condition = condition.and(statisticsStoreFlux.storeId.eq(storeId));
		}
		List<StatisticsStoreFlux> list = getJpaQueryFactory()
		.select(statisticsStoreFlux)
		.from(statisticsStoreFlux)
		.where(condition)
		.orderBy(statisticsStoreFlux.createTime.asc())
		.fetch();
		return list;
	}

	@Override
	public List<Integer>  getFluxIds(Date startTime, Date endTime) {
		QStatisticsStoreFlux statisticsStoreFlux = QStatisticsStoreFlux.statisticsStoreFlux;
		BooleanBuilder condition = new BooleanBuilder();
		condition.and(statisticsStoreFlux.hasDeleted.eq(false));
		if(startTime!=null){
			condition = condition.and(statisticsStoreFlux.createTime.gt(startTime));
		}
		if(endTime!=null){
			condition = condition.and(statisticsStoreFlux.createTime.loe(endTime));
		}
		List<Integer> fluxIds = getJpaQueryFactory().select(statisticsStoreFlux.id)
								.from(statisticsStoreFlux).where(condition)
								.fetch();
		return fluxIds;
	}
}
