/*
 * Filters store settlements through one shared set of optional criteria and returns them either as
 * a page or as a full list sorted newest first. Each non-null argument adds an AND condition on
 * top of the required hasDeleted match. The inner join to the store limits results to settlements
 * that have a store.
 */
package com.cyvotra.store.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.dao.ext.StoreSettlementDaoExt;
import com.cyvotra.store.domain.StoreSettlement;
import com.cyvotra.store.domain.querydsl.QStore;
import com.cyvotra.store.domain.querydsl.QStoreSettlement;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class StoreSettlementDaoImpl extends BaseDao<StoreSettlement> implements StoreSettlementDaoExt{

	/**
	 * Paged variant. Paging, and any sorting taken from pageable, is handed to
	 * BaseDao.getPageByDsl along with the settlement path.
	 */
	@Override
	public Page<StoreSettlement> getPage(List<Short> statuses, Integer cycleId,
			Integer storeId, String storeName, boolean hasDeleted, Pageable pageable)
			throws GlobalException {
		QStoreSettlement settlement = QStoreSettlement.storeSettlement;
		QStore store = QStore.store;
		BooleanExpression condition = settlement.hasDeleted.eq(hasDeleted);
		// A null statuses list skips the status filter. A non-null list restricts settlements to
		// the listed status codes.
		if(statuses != null) {
			condition = condition.and(settlement.status.in(statuses));
		}
		if(cycleId != null) {
			condition = condition.and(settlement.settlementCycleId.eq(cycleId));
		}
		if(storeId != null) {
			condition = condition.and(settlement.storeId.eq(storeId));
		}
		// Blank or null names are ignored. Otherwise the store name must start with the given
		// text, so "Tea" matches "Tea House" but not "Green Tea".
		if(StringUtils.isNotBlank(storeName)) {
			condition = condition.and(settlement.store.storeName.like(storeName + "%"));
		}
		JPAQuery<StoreSettlement> query = getJpaQueryFactory()
				.select(settlement)
				.from(settlement)
				.innerJoin(settlement.store, store)
				.where(condition);
		return super.getPageByDsl(query, settlement, pageable);
	}

	/**
	 * Applies the same filters as getPage without paging, and sorts by createTime descending.
	 */
	@Override
	public List<StoreSettlement> getList(List<Short> statuses, Integer cycleId,
			Integer storeId, String storeName, boolean hasDeleted) throws GlobalException {
		QStoreSettlement settlement = QStoreSettlement.storeSettlement;
		QStore store = QStore.store;
		BooleanExpression condition = settlement.hasDeleted.eq(hasDeleted);
		if(statuses != null) {
			condition = condition.and(settlement.status.in(statuses));
		}
		if(cycleId != null) {
			condition = condition.and(settlement.settlementCycleId.eq(cycleId));
		}
		if(storeId != null) {
			condition = condition.and(settlement.storeId.eq(storeId));
		}
		if(StringUtils.isNotBlank(storeName)) {
			condition = condition.and(settlement.store.storeName.like(storeName + "%"));
		}
		List<StoreSettlement> result = getJpaQueryFactory()
				.select(settlement)
				.from(settlement)
				.innerJoin(settlement.store, store)
				.where(condition)
				.orderBy(settlement.createTime.desc())
				.fetch();
		return result;
	}
	

}
