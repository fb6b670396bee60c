/*
 * Reads non-deleted traffic statistics in a createTime window, either as entities ordered oldest
 * first or as their ids. Both methods build the same predicate: hasDeleted false, then an
 * exclusive start and an inclusive end, each skipped when null.
 */
package com.cyvotra.statistics.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.dao.ext.StatisticsFluxDaoExt;
import com.cyvotra.statistics.domain.StatisticsFlux;
import com.cyvotra.statistics.domain.querydsl.QStatisticsFlux;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class StatisticsFluxDaoImpl extends BaseDao<StatisticsFlux> implements StatisticsFluxDaoExt {

	@Override
	public List<StatisticsFlux> getFlux(Date startTime, Date endTime) throws GlobalException {
		QStatisticsFlux qClass = QStatisticsFlux.statisticsFlux;
		BooleanExpression booleanExpression = qClass.hasDeleted.eq(false);
		if (startTime != null) {
			// Using gt for the start and loe for the end makes windows that share a boundary
			// disjoint, so a row created exactly at that instant belongs to the earlier window.
			booleanExpression = booleanExpression.and(qClass.createTime.gt(startTime));
		}
		if (endTime != null) {
			booleanExpression = booleanExpression.and(qClass.createTime.loe(endTime));
		}
		// Sorting by createTime ascending returns the rows in time order.
		JPAQuery<StatisticsFlux> query = getJpaQueryFactory().select(qClass).from(qClass).where(booleanExpression).orderBy(qClass.createTime.asc());
		List<StatisticsFlux> list = query.fetch();
		return list;
	}

	@Override
	public List<Integer> getFluxIds(Date startTime, Date endTime) throws GlobalException {
		QStatisticsFlux qClass = QStatisticsFlux.statisticsFlux;
		BooleanExpression booleanExpression = qClass.hasDeleted.eq(false);
		if (startTime != null) {
			booleanExpression = booleanExpression.and(qClass.createTime.gt(startTime));
		}
		if (endTime != null) {
			booleanExpression = booleanExpression.and(qClass.createTime.loe(endTime));
		}
		// The id query has no ordering, so the ids come back in whatever order the database
		// returns.
		JPAQuery<Integer> query = getJpaQueryFactory().select(qClass.id).from(qClass).where(booleanExpression);
		List<Integer> list = query.fetch();
		return list;
	}

}
