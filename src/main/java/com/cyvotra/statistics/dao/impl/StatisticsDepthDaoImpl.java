/*
 * Sums userPv over non-deleted depth statistics rows whose pageNum falls in a range within a
 * createTime window, and lists the ids of rows in a window. getDepth uses a closed range from min
 * to max when max is given, otherwise an open-ended range above min. Both methods use an exclusive
 * start and an inclusive end, each skipped when null.
 */
package com.cyvotra.statistics.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.statistics.dao.ext.StatisticsDepthDaoExt;
import com.cyvotra.statistics.domain.StatisticsDepth;
import com.cyvotra.statistics.domain.querydsl.QStatisticsDepth;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class StatisticsDepthDaoImpl extends BaseDao<StatisticsDepth> implements StatisticsDepthDaoExt {
	
	@Override
	public Integer getDepth(Date startTime, Date endTime, Integer min, Integer max) {
		QStatisticsDepth qClass = QStatisticsDepth.statisticsDepth;
		BooleanExpression booleanExpression = qClass.hasDeleted.eq(false);
		if (startTime!=null) {
			booleanExpression = booleanExpression.and(qClass.createTime.gt(startTime));
		}
		if (endTime!=null) {
			booleanExpression = booleanExpression.and(qClass.createTime.loe(endTime));
		}
		// Closed bucket: with min=2 and max=5, rows with pageNum 2, 3, 4 and 5 are summed.
		if (max != null) {
			booleanExpression = booleanExpression.and(qClass.pageNum.goe(min));
			booleanExpression = booleanExpression.and(qClass.pageNum.loe(max));
			JPAQuery<Integer> query = getJpaQueryFactory().select(qClass.userPv.sum()).from(qClass).where(booleanExpression);
			// SQL SUM over no matching rows yields null, so the returned Integer can be null
			// rather than 0.
			Integer result = query.fetchFirst();
			return result;
		}else {
			// Without max the lower bound becomes exclusive, e.g. min=5 sums pageNum 6 and above,
			// so a closed bucket ending at 5 and this open bucket starting at 5 do not overlap.
			booleanExpression = booleanExpression.and(qClass.pageNum.gt(min));
			JPAQuery<Integer> query = getJpaQueryFactory().select(qClass.userPv.sum()).from(qClass).where(booleanExpression);
			Integer result = query.fetchFirst();
			return result;
		}
	}

	@Override
	public List<Integer> getDepthIds(Date startTime, Date endTime) {
		QStatisticsDepth qClass = QStatisticsDepth.statisticsDepth;
		BooleanExpression booleanExpression = qClass.hasDeleted.eq(false);
		if (startTime!=null) {
			booleanExpression = booleanExpression.and(qClass.createTime.gt(startTime));
		}
		if (endTime!=null) {
			booleanExpression = booleanExpression.and(qClass.createTime.loe(endTime));
		}
		JPAQuery<Integer> query = getJpaQueryFactory().select(qClass.id).from(qClass).where(booleanExpression);
		return query.fetch();
	}

}
