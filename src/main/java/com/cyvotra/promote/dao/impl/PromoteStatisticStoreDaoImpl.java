/*
 * Lists per-store promotion statistic rows with Querydsl over the injected EntityManager,
 * filtering by promote and store and optionally sorting by order amount or order count. The query
 * and the paging object are then handed to QuerydslUtils.list.
 */
package com.cyvotra.promote.dao.impl;

import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.dao.ext.PromoteStatisticStoreDaoExt;
import com.cyvotra.promote.domain.PromoteStatistic;
import com.cyvotra.promote.domain.PromoteStatisticStore;
import com.cyvotra.promote.domain.querydsl.QPromoteStatisticStore;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class PromoteStatisticStoreDaoImpl implements PromoteStatisticStoreDaoExt {

	private EntityManager em;

	public List<PromoteStatisticStore> getList(Integer promoteId,
			Integer storeId, PromoteStatistic.OrderBy orderBy, Paginable paginable) {
		JPAQuery<PromoteStatisticStore> query = new JPAQuery<PromoteStatisticStore>(em);
		QPromoteStatisticStore statisticStore = QPromoteStatisticStore.promoteStatisticStore;
		query.from(statisticStore);
		BooleanBuilder exp = new BooleanBuilder();
		// This filter compares the plain promoteId column, while the store filter below goes
		// through the store association. A null or 0 promote id skips this filter.
		if (promoteId != null && promoteId != 0)
			exp.and(statisticStore.promoteId.eq(promoteId));
		// Unlike promoteId, a storeId of 0 still filters; only null skips it.
		if (storeId != null)
			exp.and(statisticStore.store.id.eq(storeId));
		// Date orderings have no branch here, so statisticDateDesc or statisticDateAsc leave the
		// rows unsorted.
		if (orderBy != null) {
			if (PromoteStatistic.OrderBy.orderAmountDesc.equals(orderBy)) {
				query.orderBy(statisticStore.orderAmount.desc());
			} else if (PromoteStatistic.OrderBy.orderNumDesc.equals(orderBy)) {
				query.orderBy(statisticStore.orderNum.desc());
			} else if (PromoteStatistic.OrderBy.orderAmountAsc.equals(orderBy)) {
				query.orderBy(statisticStore.orderAmount.asc());
			} else if (PromoteStatistic.OrderBy.orderNumAsc.equals(orderBy)) {
				query.orderBy(statisticStore.orderNum.asc());
			}
		}
		query.where(exp);
		return QuerydslUtils.list(query, paginable, statisticStore);
	}

	@PersistenceContext
	public void setEm(EntityManager em) {
		this.em = em;
	}
}
