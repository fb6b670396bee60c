/*
 * Aggregates product total rows, filtered by the caller's hasDeleted value, over a createTime
 * window. The result is either one tuple of eight column sums or the rows themselves, oldest
 * first. Both methods build the same predicate, with an exclusive start and an inclusive end, each
 * skipped when null.
 */
package com.cyvotra.statistics.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.dao.ext.StatisticsProductTotalInfoDaoExt;
import com.cyvotra.statistics.domain.StatisticsProductTotalInfo;
import com.cyvotra.statistics.domain.querydsl.QStatisticsProductTotalInfo;
import com.querydsl.core.Tuple;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class StatisticsProductTotalInfoDaoImpl extends BaseDao<StatisticsProductTotalInfo> implements StatisticsProductTotalInfoDaoExt {
	
	@Override
	public Tuple getTotalInfoByDate(Date startTime, Date endTime,boolean hasDeleted) throws GlobalException {
		QStatisticsProductTotalInfo qClass = QStatisticsProductTotalInfo.statisticsProductTotalInfo;
		BooleanExpression booleanExpression = qClass.hasDeleted.eq(hasDeleted);
		// Start uses gt and end uses loe, so a row created exactly at startTime is excluded while
		// one at endTime is included.
		if (startTime!=null) {
			booleanExpression = booleanExpression.and(qClass.createTime.gt(startTime));
		}
		if (endTime!=null) {
			booleanExpression = booleanExpression.and(qClass.createTime.loe(endTime));
		}
		// Tuple positions follow the select order: shelfCount, accessCount, purchasedCount,
		// browseCount, visitorsCount, addCartCount, orderCount, orderPaySize, so callers that read
		// by index depend on it. An aggregate without grouping returns a single row, and when no
		// rows match every sum in it is null.
		JPAQuery<Tuple> query = getJpaQueryFactory().select(qClass.shelfCount.sum(),qClass.accessCount.sum(),qClass.purchasedCount.sum(),qClass.browseCount.sum(),qClass.visitorsCount.sum(),qClass.addCartCount.sum(),qClass.orderCount.sum(),qClass.orderPaySize.sum())
				.from(qClass).where(booleanExpression);
		return query.fetchFirst();
	}

	@Override
	public List<StatisticsProductTotalInfo> getInfoByDate(Date startTime, Date endTime,boolean hasDeleted)  throws GlobalException {
		QStatisticsProductTotalInfo qClass = QStatisticsProductTotalInfo.statisticsProductTotalInfo;
		BooleanExpression booleanExpression = qClass.hasDeleted.eq(hasDeleted);
		if (startTime!=null) {
			booleanExpression = booleanExpression.and(qClass.createTime.gt(startTime));
		}
		if (endTime!=null) {
			booleanExpression = booleanExpression.and(qClass.createTime.loe(endTime));
		}
		// Ascending createTime returns the rows oldest first.
		JPAQuery<StatisticsProductTotalInfo> query = getJpaQueryFactory().select(qClass).from(qClass).where(booleanExpression).orderBy(qClass.createTime.asc());
		return query.fetch();
	}
}
