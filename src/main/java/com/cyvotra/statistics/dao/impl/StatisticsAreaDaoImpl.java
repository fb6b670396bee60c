/*
 * Reads non-deleted area statistics rows for a createTime window, either as full entities for one
 * store or as bare ids across all stores. Both methods start from hasDeleted = false and chain the
 * optional bounds onto that expression, so the deleted filter applies whatever arguments are
 * passed.
 */
package com.cyvotra.statistics.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.statistics.dao.ext.StatisticsAreaDaoExt;
import com.cyvotra.statistics.domain.StatisticsArea;
import com.cyvotra.statistics.domain.querydsl.QStatisticsArea;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;
import java.util.List;

public class StatisticsAreaDaoImpl extends BaseDao<StatisticsArea> implements StatisticsAreaDaoExt {

	@Override
	public List<StatisticsArea> getStatisticsArea(Date startTime, Date endTime,Integer storeId) {
		QStatisticsArea qClass = QStatisticsArea.statisticsArea;
		BooleanExpression booleanExpression = qClass.hasDeleted.eq(false);
		// The window is half-open: start is exclusive and end inclusive, so two windows sharing a
		// boundary instant never count the same row twice; a null bound leaves that side open.
		if (startTime!=null) {
			booleanExpression = booleanExpression.and(qClass.createTime.gt(startTime));
		}
		if (endTime!=null) {
			booleanExpression = booleanExpression.and(qClass.createTime.loe(endTime));
		}
		if (storeId!=null) {
			booleanExpression = booleanExpression.and(qClass.storeId.eq(storeId));
		}else {
			booleanExpression = booleanExpression.and(qClass.storeId.isNull());
		}
		JPAQuery<StatisticsArea> query = getJpaQueryFactory().select(qClass).from(qClass).where(booleanExpression);
		List<StatisticsArea> list = query.fetch();
		return list;
	}

	@Override
	public List<Integer> findAllStatisticsAreaId(Date startTime, Date endTime) {
		QStatisticsArea qClass = QStatisticsArea.statisticsArea;
		BooleanExpression booleanExpression = qClass.hasDeleted.eq(false);
		if (startTime!=null) {
			booleanExpression = booleanExpression.and(qClass.createTime.gt(startTime));
		}
		if (endTime!=null) {
			booleanExpression = booleanExpression.and(qClass.createTime.loe(endTime));
		}
		// Only the id column is selected and no store condition is added, so ids of rows from
		// every store in the window are returned.
		JPAQuery<Integer> query = getJpaQueryFactory().select(qClass.id).from(qClass).where(booleanExpression);
		return query.fetch();
	}
}
