/*
 * Lists virtual card data filtered by store, template id and status. Each call builds a fresh
 * QueryDSL query on the injected EntityManager. getList sets the cache hint, lets predicate add
 * the source entity and conditions, then passes the query and paging to QuerydslUtils.list.
 */
package com.cyvotra.product.dao.impl;

import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.product.dao.ext.ProductVirtualCardDataDaoExt;
import com.cyvotra.product.domain.ProductVirtualCardData;
import com.cyvotra.product.domain.querydsl.QProductVirtualCardData;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class ProductVirtualCardDataDaoImpl implements ProductVirtualCardDataDaoExt {
	private EntityManager em;
	
	@Override
	public List<ProductVirtualCardData> getList(Integer storeId, Integer tplId,
			Integer status, Paginable paginable) {
		JPAQuery<ProductVirtualCardData> query = new JPAQuery<>(em);
		query.setHint("org.hibernate.cacheable", true);
		QProductVirtualCardData card = QProductVirtualCardData.productVirtualCardData;
		predicate(query, card, storeId, tplId, status);
		return QuerydslUtils.list(query, paginable,card);
	}
	
	/**
	 * Sets the source before the conditions. Deleted cards never match; each other filter is
	 * optional, so with none given every card that is not deleted matches.
	 */
	private void predicate(JPAQuery<ProductVirtualCardData> query, QProductVirtualCardData card, Integer storeId
			, Integer tplId, Integer status){
	
		query.from(card);
		// BooleanBuilder.and changes the builder in place, so unlike BooleanExpression no
		// reassignment is needed; each non-null filter adds one AND term.
		BooleanBuilder exp = new BooleanBuilder(card.hasDeleted.eq(false));
		if (storeId != null) {
			exp.and(card.store.id.eq(storeId));
		}
		
		if (tplId != null) {
			exp.and(card.tplId.eq(tplId));
		}
		
		if (status != null) {
			exp.and(card.status.eq(status));
		}
		query.where(exp);
	}
	
	/**
	 * The persistence container injects the EntityManager through this setter, and getList needs
	 * it set before any query is built.
	 */
	@PersistenceContext
	public void setEm(EntityManager em) {
		this.em = em;
	}
}
