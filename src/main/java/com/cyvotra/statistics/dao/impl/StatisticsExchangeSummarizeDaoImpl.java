/*
 * Fetches non-deleted exchange summary rows for a store, optionally bounded by an inclusive
 * statisticsDate range, sorted by that date ascending.
 */
package com.cyvotra.statistics.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.dao.ext.StatisticsExchangeSummarizeDaoExt;
import com.cyvotra.statistics.domain.StatisticsExchangeSummarize;
import com.cyvotra.statistics.domain.querydsl.QStatisticsExchangeSummarize;
import com.querydsl.core.BooleanBuilder;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class StatisticsExchangeSummarizeDaoImpl extends BaseDao<StatisticsExchangeSummarize> implements StatisticsExchangeSummarizeDaoExt {

	@Override
	public List<StatisticsExchangeSummarize> getExchange(Integer storeId, Date startTime, Date endTime)
			throws GlobalException {
		QStatisticsExchangeSummarize qClass = QStatisticsExchangeSummarize.statisticsExchangeSummarize;
		BooleanBuilder booleanBuilder = new BooleanBuilder();
		booleanBuilder.and(qClass.hasDeleted.eq(false));
		// A null storeId selects only rows whose storeId is null; it is not treated as any store.
		if (storeId != null) {
			booleanBuilder.and(qClass.storeId.eq(storeId));
		}else {
			booleanBuilder.and(qClass.storeId.isNull());
		}
		// The raw dates are compared directly with goe and loe, so both ends are inclusive at the
		// exact instant given, e.g. an endTime at midnight excludes later times on that day.
		if (startTime != null) {
			booleanBuilder.and(qClass.statisticsDate.goe(startTime));
		}
		if (endTime != null) {
			booleanBuilder.and(qClass.statisticsDate.loe(endTime));
		}
		// Ascending statisticsDate order returns the summaries oldest first.
		List<StatisticsExchangeSummarize> list = super.getJpaQueryFactory().selectFrom(qClass).where(booleanBuilder).orderBy(qClass.statisticsDate.asc()).fetch();
		return list;
	}

}
