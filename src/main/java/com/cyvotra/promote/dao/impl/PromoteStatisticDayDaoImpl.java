/*
 * Builds a Querydsl query over daily promotion statistic rows through the injected JPA
 * EntityManager, adds each optional filter and one optional sort, then passes the query and the
 * caller's paging object to QuerydslUtils.list. The container must inject the EntityManager
 * through setEm before getList is called.
 */
package com.cyvotra.promote.dao.impl;

import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.dao.ext.PromoteStatisticDayDaoExt;
import com.cyvotra.promote.domain.PromoteStatistic;
import com.cyvotra.promote.domain.PromoteStatisticDay;
import com.cyvotra.promote.domain.querydsl.QPromoteStatisticDay;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class PromoteStatisticDayDaoImpl implements PromoteStatisticDayDaoExt {

	private EntityManager em;

	public List<PromoteStatisticDay> getList(Integer promoteId,
			Date statisDayBegin, Date statisDayEnd, PromoteStatistic.OrderBy orderBy,
			Paginable paginable) {
		JPAQuery<PromoteStatisticDay> query = new JPAQuery<PromoteStatisticDay>(em);
		QPromoteStatisticDay statistic = QPromoteStatisticDay.promoteStatisticDay;
		query.from(statistic);
		BooleanBuilder exp = new BooleanBuilder();
		// Both null and 0 mean no promote filter, so a promote id of 0 cannot be used to select
		// rows.
		if (promoteId != null && promoteId != 0)
			exp.and(statistic.promote.id.eq(promoteId));
		// goe and loe make both day bounds inclusive, and each bound can be given alone; for
		// example, a begin date with no end date returns every day from the begin date onward.
		if (statisDayBegin != null)
			exp.and(statistic.statisticDate.goe(statisDayBegin));
		if (statisDayEnd != null)
			exp.and(statistic.statisticDate.loe(statisDayEnd));
		// Only the six orderings tested here add an ORDER BY. A null or any other OrderBy value
		// leaves the row order to the database.
		if (orderBy != null) {
			if (PromoteStatistic.OrderBy.statisticDateDesc.equals(orderBy)) {
				query.orderBy(statistic.statisticDate.desc());
			} else if (PromoteStatistic.OrderBy.statisticDateAsc.equals(orderBy)) {
				query.orderBy(statistic.statisticDate.asc());
			} else if (PromoteStatistic.OrderBy.orderAmountDesc.equals(orderBy)) {
				query.orderBy(statistic.orderAmount.desc());
			} else if (PromoteStatistic.OrderBy.orderNumDesc.equals(orderBy)) {
				query.orderBy(statistic.orderNum.desc());
			} else if (PromoteStatistic.OrderBy.orderAmountAsc.equals(orderBy)) {
				query.orderBy(statistic.orderAmount.asc());
			} else if (PromoteStatistic.OrderBy.orderNumAsc.equals(orderBy)) {
				query.orderBy(statistic.orderNum.asc());
			}
		}
		// With no filters the builder holds no predicate, and Querydsl then adds no WHERE clause,
		// so every row qualifies.
		query.where(exp);
		return QuerydslUtils.list(query, paginable, statistic);
	}

	/**
	 * getList relies on this EntityManager being set by persistence-context injection.
	 */
	@PersistenceContext
	public void setEm(EntityManager em) {
		this.em = em;
	}
}
