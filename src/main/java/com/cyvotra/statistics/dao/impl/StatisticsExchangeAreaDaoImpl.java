/*
 * Lists non-deleted exchange area statistics within an optional statisticsDate range, sorted by
 * that date ascending. A given storeId selects that store's rows; a null storeId selects only rows
 * that have no store.
 */
package com.cyvotra.statistics.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.statistics.dao.ext.StatisticsExchangeAreaDaoExt;
import com.cyvotra.statistics.domain.StatisticsExchangeArea;
import com.cyvotra.statistics.domain.querydsl.QStatisticsExchangeArea;
import com.querydsl.core.BooleanBuilder;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class StatisticsExchangeAreaDaoImpl extends BaseDao<StatisticsExchangeArea> implements StatisticsExchangeAreaDaoExt {

	@Override
	public List<StatisticsExchangeArea> countAreas(Integer storeId, Date startTime,Date endTime) throws Exception {
		QStatisticsExchangeArea qClass = QStatisticsExchangeArea.statisticsExchangeArea;
		BooleanBuilder booleanBuilder = new BooleanBuilder();
		booleanBuilder.and(qClass.hasDeleted.eq(false));
		if (storeId != null) {
			booleanBuilder.and(qClass.storeId.eq(storeId));
		}else {
			booleanBuilder.and(qClass.storeId.isNull());
		}
		if (startTime != null) {
			// Both bounds pass through MyDateUtils.getStartDate and getFinallyDate before the
			// inclusive comparisons, so stored dates are matched against those adjusted values,
			// not the raw arguments.
			booleanBuilder.and(qClass.statisticsDate.goe(MyDateUtils.getStartDate(startTime)));
		}
		if (endTime != null) {
			booleanBuilder.and(qClass.statisticsDate.loe(MyDateUtils.getFinallyDate(endTime)));
		}
		// Ordering by statisticsDate ascending returns rows in date sequence; rows sharing a date
		// have no defined order among themselves.
		List<StatisticsExchangeArea> list = super.getJpaQueryFactory().selectFrom(qClass).where(booleanBuilder).orderBy(qClass.statisticsDate.asc()).fetch();
		return list;
	}

}
