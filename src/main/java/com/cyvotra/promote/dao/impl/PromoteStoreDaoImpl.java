/*
 * Queries promotion-store records by promote type, store and expiry cutoff, returning either a
 * paged list or a count. Both getList and getCount build their query through appendQuery, so the
 * list and the count apply identical filters. Records flagged deleted are always excluded, and the
 * query is marked cacheable for Hibernate.
 */
package com.cyvotra.promote.dao.impl;

import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.dao.ext.PromoteStoreDaoExt;
import com.cyvotra.promote.domain.PromoteStore;
import com.cyvotra.promote.domain.querydsl.QPromoteStore;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class PromoteStoreDaoImpl implements PromoteStoreDaoExt {

	private EntityManager em;

	public List<PromoteStore> getList(Short promoteType, Integer storeId,
			Date expireTime, Paginable paginable) {
		JPAQuery<PromoteStore> query = new JPAQuery<PromoteStore>(em);
		QPromoteStore promoteStore = QPromoteStore.promoteStore;
		appendQuery(query, promoteStore, promoteType, storeId, expireTime);
		return QuerydslUtils.list(query, paginable, promoteStore);
	}

	public long getCount(Short promoteType, Integer storeId, Date expireTime) {
		JPAQuery<PromoteStore> query = new JPAQuery<PromoteStore>(em);
		QPromoteStore promoteStore = QPromoteStore.promoteStore;
		appendQuery(query, promoteStore, promoteType, storeId, expireTime);
		// fetchCount counts over the same filtered query, with no paging applied.
		return query.fetchCount();
	}

	private void appendQuery(JPAQuery<PromoteStore> query,QPromoteStore promoteStore,
			Short promoteType, Integer storeId, Date expireTime) {
		query.from(promoteStore);
		// This is Hibernate's query-cache hint, so results can come from the query cache when that
		// cache is enabled.
		query.setHint("org.hibernate.cacheable", true);
		BooleanBuilder exp = new BooleanBuilder();
		// A null or 0 type applies no type filter.
		if (promoteType != null && promoteType != 0) {
			exp.and(promoteStore.promoteType.eq(promoteType));
		}
		if (storeId != null) {
			exp.and(promoteStore.store.id.eq(storeId));
		}
		// This keeps records whose service ends at or after the cutoff; for example, a cutoff of
		// today keeps records still in service today or later.
		if (expireTime != null) {
			exp.and(promoteStore.serviceEndTime.goe(expireTime));
		}
		// Added unconditionally, so deleted records never appear in either the list or the count.
		exp.and(promoteStore.hasDeleted.eq(false));
		query.where(exp);
	}

	@PersistenceContext
	public void setEm(EntityManager em) {
		this.em = em;
	}
}
