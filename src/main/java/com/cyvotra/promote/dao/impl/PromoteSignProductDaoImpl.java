/*
 * Lists PromoteSignProduct rows. appendQuery puts the cache hint, source and filters on a fresh
 * query, and QuerydslUtils then runs it with the caller's paging.
 */
package com.cyvotra.promote.dao.impl;

import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.dao.ext.PromoteSignProductDaoExt;
import com.cyvotra.promote.domain.PromoteSignProduct;
import com.cyvotra.promote.domain.querydsl.QPromoteSignProduct;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.annotations.QueryHints;

public class PromoteSignProductDaoImpl implements PromoteSignProductDaoExt {
    private EntityManager em;

    @Override
    public List<PromoteSignProduct> getList(Integer storeId, Integer promoteId, Paginable paginable) {
        JPAQuery<PromoteSignProduct> query = new JPAQuery<PromoteSignProduct>(em);
        QPromoteSignProduct promoteSignProduct = QPromoteSignProduct.promoteSignProduct;
        // Must run before the query is handed to QuerydslUtils, since it sets the from clause and
        // filters.
        appendQuery(query, promoteSignProduct, storeId, promoteId);
        return QuerydslUtils.list(query, paginable, promoteSignProduct);
    }

    private void appendQuery(JPAQuery<PromoteSignProduct> query, QPromoteSignProduct promoteSignProduct,
                             Integer storeId, Integer promoteId) {
        // Lets repeated identical lookups be served from Hibernate's query cache.
        query.setHint(QueryHints.CACHEABLE, true);
        query.from(promoteSignProduct);
        BooleanBuilder exp = new BooleanBuilder();
        // Both ids are plain columns and only null skips them, so zero is matched as an id, unlike
        // the promotion filter in PromoteSignDaoImpl.
        if (storeId != null) {
            exp.and(promoteSignProduct.storeId.eq(storeId));
        }
        if (promoteId != null) {
            exp.and(promoteSignProduct.promoteId.eq(promoteId));
        }
        // Deleted rows are always left out, even when no id is given.
        exp.and(promoteSignProduct.hasDeleted.eq(false));
        query.where(exp);
    }

    @PersistenceContext
    public void setEm(EntityManager em) {
        this.em = em;
    }


}
