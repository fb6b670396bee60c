/*
 * Queries per-product promotion statistics for a list or a page. Both entry points share
 * appendQuery, which puts the source, filters and an optional sort on a fresh query before
 * QuerydslUtils runs it. Deleted rows are always excluded, and these queries set no cache hint.
 */
package com.cyvotra.promote.dao.impl;

import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.dao.ext.PromoteProductStatisticDaoExt;
import com.cyvotra.promote.domain.PromoteProductStatistic;
import com.cyvotra.promote.domain.PromoteStatistic.OrderBy;
import com.cyvotra.promote.domain.querydsl.QPromoteProductStatistic;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class PromoteProductStatisticDaoImpl implements PromoteProductStatisticDaoExt {
    private EntityManager em;

    @Override
    public List<PromoteProductStatistic> getList(Integer productId, Integer promoteId, Integer storeId, OrderBy orderBy, Paginable paginable) {
        JPAQuery<PromoteProductStatistic> query = new JPAQuery<PromoteProductStatistic>(em);
        QPromoteProductStatistic promoteProductStatistic = QPromoteProductStatistic.promoteProductStatistic;
        // The list path is the only one that can pass a productId.
        appendQuery(query,promoteProductStatistic, productId, promoteId, storeId, orderBy);
        return QuerydslUtils.list(query, paginable, promoteProductStatistic);
    }

    @Override
    public Page<PromoteProductStatistic> getPage(Integer promoteId, Integer storeId, OrderBy orderBy, Pageable pageable) {
        JPAQuery<PromoteProductStatistic> query = new JPAQuery<PromoteProductStatistic>(em);
        QPromoteProductStatistic promoteProductStatistic = QPromoteProductStatistic.promoteProductStatistic;
        // The page path passes null for the product, so no product filter applies.
        appendQuery(query,promoteProductStatistic, null, promoteId, storeId, orderBy);
        return QuerydslUtils.page(query, pageable, promoteProductStatistic);
    }

    /**
     * Changes the query in place, so it must run before the query is handed to QuerydslUtils.
     */
    private void appendQuery(JPAQuery<PromoteProductStatistic> query, QPromoteProductStatistic statistic,
                             Integer productId, Integer promoteId, Integer storeId,
                             OrderBy orderBy) {
        query.from(statistic);
        BooleanBuilder exp = new BooleanBuilder();
        exp.and(statistic.hasDeleted.eq(false));
        // For each id, zero is treated like null, so 0 means no restriction rather than matching
        // id 0. Product is matched through its association, while promotion and store use plain id
        // columns.
        if (productId != null && productId != 0) {
            exp = exp.and(statistic.product.id.eq(productId));
        }
        if (promoteId != null && promoteId != 0) {
            exp.and(statistic.promoteId.eq(promoteId));
        }
        if (storeId != null && storeId != 0) {
            exp.and(statistic.storeId.eq(storeId));
        }
        // Four OrderBy values map to order amount or order count, ascending or descending. A null
        // or any other value adds no orderBy, which leaves row order to the database.
        if (orderBy != null) {
            if (OrderBy.orderAmountDesc.equals(orderBy)) {
                query.orderBy(statistic.orderAmount.desc());
            }else if (OrderBy.orderNumDesc.equals(orderBy)) {
                query.orderBy(statistic.orderNum.desc());
            }else  if (OrderBy.orderAmountAsc.equals(orderBy)) {
                query.orderBy(statistic.orderAmount.asc());
            }else if (OrderBy.orderNumAsc.equals(orderBy)) {
                query.orderBy(statistic.orderNum.asc());
            }
        }
        // Calling where after orderBy is fine, because Querydsl assembles the clauses only when
        // the query runs.
        query.where(exp);
    }

    @PersistenceContext
    public void setEm(EntityManager em) {
        this.em = em;
    }


}
