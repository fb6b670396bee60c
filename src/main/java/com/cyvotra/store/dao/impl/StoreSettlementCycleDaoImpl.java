/*
 * Finds the latest settlement cycle with the given deleted state, optionally one that ends
 * strictly before a given time.
 */
package com.cyvotra.store.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.dao.ext.StoreSettlementCycleDaoExt;
import com.cyvotra.store.domain.StoreSettlementCycle;
import com.cyvotra.store.domain.querydsl.QStoreSettlementCycle;
import com.querydsl.core.types.dsl.BooleanExpression;

import java.util.Date;

public class StoreSettlementCycleDaoImpl extends BaseDao<StoreSettlementCycle> implements StoreSettlementCycleDaoExt{

	@Override
	public StoreSettlementCycle getNewestInfo(Date endTime, boolean hasDeleted)
			throws GlobalException {
		QStoreSettlementCycle settlementCycle = QStoreSettlementCycle.storeSettlementCycle;
		BooleanExpression condition = settlementCycle.hasDeleted.eq(hasDeleted);
		// The comparison is strict: with endTime at midnight, a cycle that ends exactly at
		// midnight is excluded.
		if(endTime != null) {
			condition = condition.and(settlementCycle.endtime.lt(endTime));
		}
		// Sorts by end time descending and breaks ties with the newer createTime. fetchFirst takes
		// the top row, or null when no cycle matches.
		StoreSettlementCycle cycle = getJpaQueryFactory()
				.select(settlementCycle)
				.from(settlementCycle)
				.where(condition)
				.orderBy(settlementCycle.endtime.desc(), settlementCycle.createTime.desc())
				.fetchFirst();
		return cycle;
	}

	

}
