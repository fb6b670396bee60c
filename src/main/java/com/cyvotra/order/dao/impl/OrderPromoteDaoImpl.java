/*
 * Builds and runs a filtered Querydsl query over OrderPromote rows. getList creates a query on the
 * injected EntityManager and lets appendQuery set the FROM and WHERE clauses, then passes the
 * query and its Paginable to QuerydslUtils.list. setEm must have supplied the EntityManager before
 * getList is called.
 */
package com.cyvotra.order.dao.impl;

import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.order.dao.ext.OrderPromoteDaoExt;
import com.cyvotra.order.domain.OrderPromote;
import com.cyvotra.order.domain.querydsl.QOrderPromote;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class OrderPromoteDaoImpl implements OrderPromoteDaoExt {

    /**
     * Injected through setEm and used only to create each JPAQuery in getList.
     */
    private EntityManager em;

    @Override
    public List<OrderPromote> getList(Integer orderId, Integer couponId,
            Integer discountId, Integer promoteId, Boolean isPlatform, Integer storeId, Integer memberId, Paginable paginable) {
        // A new query on each call, so filters from one call never carry over to the next.
        JPAQuery<OrderPromote> query =new JPAQuery<>(em);
        QOrderPromote orderPromote =QOrderPromote.orderPromote;
        appendQuery(query,orderPromote,orderId,couponId,discountId,promoteId,isPlatform,storeId,memberId);
        return  QuerydslUtils.list(query,paginable,orderPromote);
    }

    private void appendQuery(JPAQuery<OrderPromote> query, QOrderPromote orderPromote, Integer orderId, Integer couponId, Integer discountId, Integer promoteId, Boolean isPlatform, Integer storeId, Integer memberId){
        query.from(orderPromote);
        BooleanBuilder exp=new BooleanBuilder();
        // Soft-deleted rows are excluded no matter what is passed. With every other argument null,
        // the query returns all undeleted promotions, e.g. getList(5, null, null, null, null,
        // null, null, p) yields only the undeleted rows of order 5.
        exp.and(orderPromote.hasDeleted.eq(false));
        // Each non-null argument adds one equality test joined by AND, so supplying more arguments
        // can only narrow the result.
        if (orderId!=null){
            exp.and(orderPromote.orderId.eq(orderId));
        }
        if (couponId!=null){
            exp.and(orderPromote.couponId.eq(couponId));
        }
        if (discountId!=null){
            exp.and(orderPromote.discountId.eq(discountId));
        }
        if (promoteId!=null){
            exp.and(orderPromote.promoteId.eq(promoteId));
        }
        if (isPlatform!=null){
            exp.and(orderPromote.isPlatform.eq(isPlatform));
        }
        if (storeId!=null){
            exp.and(orderPromote.storeId.eq(storeId));
        }
        if (memberId!=null){
            exp.and(orderPromote.memberId.eq(memberId));
        }
        query.where(exp);
    }

    @PersistenceContext
    public void setEm(EntityManager em) {
        this.em = em;
    }

}
