/*
 * Runs a paged Querydsl search of promotion service orders. Each supplied argument adds a
 * condition, and QuerydslUtils pages the result using the pageable's sort. No deleted flag is
 * checked here.
 */
package com.cyvotra.promote.dao.impl;

import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.promote.dao.ext.PromoteServiceOrderDaoExt;
import com.cyvotra.promote.domain.PromoteServiceOrder;
import com.cyvotra.promote.domain.querydsl.QPromoteServiceOrder;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.QueryHints;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class PromoteServiceOrderDaoImpl implements PromoteServiceOrderDaoExt {
    private EntityManager em;

    @Override
    public Page<PromoteServiceOrder> getPage(String storeName,
                                             Short promoteType,
                                             String orderNum,
                                             Date timeBegin,
                                             Date timeEnd, Pageable pageable) {
        JPAQuery<PromoteServiceOrder> query = new JPAQuery<PromoteServiceOrder>(em);
        QPromoteServiceOrder order = QPromoteServiceOrder.promoteServiceOrder;
        query.from(order);
        // Lets repeated identical searches be served from Hibernate's query cache.
        query.setHint(QueryHints.CACHEABLE, true);
        BooleanBuilder exp = new BooleanBuilder();
        // Store name matches as a substring through the store association.
        if (StringUtils.isNoneBlank(storeName)) {
            exp.and(order.store.storeName.like("%" + storeName + "%"));
        }
        // A promote type of zero means any type.
        if (promoteType != null && promoteType!=0){
            exp.and(order.promoteType.eq(promoteType));
        }
        // The order number must match exactly, unlike the substring store-name filter.
        if (StringUtils.isNoneBlank(orderNum)) {
            exp.and(order.orderNum.eq(orderNum));
        }
        // Pay time must fall inside the range, both ends inclusive, and a begin alone gives an
        // open-ended range such as all orders paid from that instant on. This is a containment
        // test, unlike the window-covers-range filters in the coupon and promotion DAOs.
        if (timeBegin != null) {
            exp.and(order.payTime.goe(timeBegin));
        }
        if (timeEnd != null) {
            exp.and(order.payTime.loe(timeEnd));
        }
        query.where(exp);
        // pageable is read for its sort, so it must not be null.
        return QuerydslUtils.page(query, pageable, order, pageable.getSort());
    }

    @PersistenceContext
    public void setEm(EntityManager em) {
        this.em = em;
    }
}
