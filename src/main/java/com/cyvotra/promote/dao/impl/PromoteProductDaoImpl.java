/*
 * Lists promotion products through Querydsl. appendQuery puts the cache hint, source and filters
 * on a fresh query, and QuerydslUtils then runs it with the caller's paging. Deleted rows are
 * always excluded.
 */
package com.cyvotra.promote.dao.impl;

import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.promote.dao.ext.PromoteProductDaoExt;
import com.cyvotra.promote.domain.PromoteProduct;
import com.cyvotra.promote.domain.querydsl.QPromoteProduct;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.hibernate.annotations.QueryHints;

public class PromoteProductDaoImpl implements PromoteProductDaoExt {
    private EntityManager em;

    @Override
    public List<PromoteProduct> getList(Integer productId, Date time, Paginable paginable) {
        JPAQuery<PromoteProduct> query = new JPAQuery<PromoteProduct>(em);
        QPromoteProduct promoteProduct = QPromoteProduct.promoteProduct;
        appendQuery(query,promoteProduct,productId,time);
        return QuerydslUtils.list(query, paginable, promoteProduct);
    }

    private void appendQuery(JPAQuery<PromoteProduct> query,QPromoteProduct promoteProduct,
                             Integer productId,Date time){
        // Lets repeated identical lookups be served from Hibernate's query cache.
        query.setHint(QueryHints.CACHEABLE, true);
        query.from(promoteProduct);
        BooleanBuilder exp = new BooleanBuilder();
        exp.and(promoteProduct.hasDeleted.eq(false));
        // Filters on the productId column directly, with no join to the product.
        if(productId!=null){
            exp.and(promoteProduct.productId.eq(productId));
        }
        if(time!=null){
            // Keeps products whose begin-to-end window includes time, with both ends inclusive, so
            // a window ending exactly at time still matches.
            exp.and(promoteProduct.beginTime.loe(time)).and(promoteProduct.endTime.goe(time));
        }
        query.where(exp);
    }

    @PersistenceContext
    public void setEm(EntityManager em) {
        this.em = em;
    }
}
