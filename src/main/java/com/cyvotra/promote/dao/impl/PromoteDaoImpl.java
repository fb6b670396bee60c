/*
 * Queries promotions with Querydsl. getList and getPage both run appendQuery, which sets the cache
 * hint, source, filters and id-descending order on a fresh query, and then hand the query to
 * QuerydslUtils. getPromotes builds its own narrower query over one store's promotions. In every
 * path, deleted promotions are excluded.
 */
package com.cyvotra.promote.dao.impl;

import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.promote.dao.ext.PromoteDaoExt;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.Promote.PromoteStatus;
import com.cyvotra.promote.domain.querydsl.QPromote;
import com.cyvotra.promote.domain.querydsl.QPromoteProduct;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.QueryHints;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class PromoteDaoImpl implements PromoteDaoExt {
    private EntityManager em;

    @Override
    public List<Promote> getList(boolean isPlatformPromote,
                                 Integer storeId,
                                 String storeName,
                                 List<Short> promoteType,
                                 PromoteStatus status,
                                 String name,
                                 Date timeBeigin,
                                 Date timeEnd,
                                 Integer productId,
                                 Paginable paginable) {
        JPAQuery<Promote> query = new JPAQuery<Promote>(em);
        QPromote promote = QPromote.promote;
        // Passing productId here is what makes appendQuery add the product join.
        appendQuery(query, promote, isPlatformPromote, storeId, storeName, promoteType, status,
                name, timeBeigin, timeEnd, productId);
        // The list helper receives the caller's paginable to bound the rows.
        return QuerydslUtils.list(query, paginable, promote);
    }

    @Override
    public Page<Promote> getPage(boolean isPlatformPromote,
                                 Integer storeId,
                                 String storeName,
                                 List<Short> promoteType,
                                 PromoteStatus status,
                                 String name,
                                 Date timeBeigin,
                                 Date timeEnd,
                                 Pageable pageable) {
        JPAQuery<Promote> query = new JPAQuery<Promote>(em);
        QPromote promote = QPromote.promote;
        // Passes null for productId, so the page path never joins products.
        appendQuery(query, promote, isPlatformPromote, storeId, storeName, promoteType,
                status, name, timeBeigin, timeEnd, null);
        // The pageable's sort is passed as well, on top of the id-descending order that
        // appendQuery already set.
        return QuerydslUtils.page(query, pageable, promote, pageable.getSort());
    }

    /**
     * Shared so both public paths apply identical filters. It changes the query in place,
     * including its from clause, so it must run before the query executes.
     */
    private void appendQuery(JPAQuery<Promote> query, QPromote promote,
                             boolean isPlatformPromote, Integer storeId,
                             String storeName, List<Short> promoteType,
                             PromoteStatus status, String name,
                             Date timeBeigin, Date timeEnd, Integer productId) {
        query.setHint(QueryHints.CACHEABLE, true);
        query.from(promote);
        BooleanBuilder exp = new BooleanBuilder();
        // The inner join over singleDiscountProducts keeps only promotions that include the given
        // product.
        if (productId != null) {
            QPromoteProduct promoteProduct = QPromoteProduct.promoteProduct;
            query.innerJoin(promote.singleDiscountProducts , promoteProduct);
            exp = exp.and(promoteProduct.product.id.eq(productId));
        }
        // Always applied, because the flag is a primitive boolean, so platform and store
        // promotions never appear in one result.
        exp.and(promote.isPlatformPromote.eq(isPlatformPromote));
        // An empty type list is treated like null: no type restriction.
        if (promoteType != null && promoteType.size() > 0) {
            exp.and(promote.promoteType.in(promoteType));
        }
        if (StringUtils.isNoneBlank(name)) {
            exp.and(promote.name.like("%" + name + "%"));
        }
        if (storeId != null) {
            exp.and(promote.store.id.eq(storeId));
        }
        if (StringUtils.isNoneBlank(storeName)) {
            exp.and(promote.store.storeName.like("%" + storeName + "%"));
        }
        // As for coupons, the two time filters keep promotions whose window covers the given
        // range.
        if (timeBeigin != null) {
            exp.and(promote.promoteBeginTime.loe(timeBeigin));
        }
        if (timeEnd != null) {
            exp.and(promote.promoteEndTime.goe(timeEnd));
        }
        if (status != null) {
            // The status boundaries come from the current time on every call, so the same
            // arguments can return different rows on different days.
            Date now = Calendar.getInstance().getTime();
            Date dayBegin = MyDateUtils.getSpecficDateEnd(now, -1);
            Date dayEnd = MyDateUtils.getSpecficDateStart(now, 1);
            // The begin case uses strict lt/gt while the other two use goe/loe. That way a
            // promotion sitting exactly on a boundary is not counted as both not begun and begun,
            // or both begun and ended. Any other status value adds no time condition.
            if (status.equals(PromoteStatus.notBegin)) {
                exp.and(promote.promoteBeginTime.goe(dayEnd));
            } else if (status.equals(PromoteStatus.end)) {
                exp.and(promote.promoteEndTime.loe(dayBegin));
            } else if (status.equals(PromoteStatus.begin)) {
                // Running today: begun before tomorrow and not ended before today.
                exp.and(promote.promoteBeginTime.lt(dayEnd).and(promote.promoteEndTime.gt(dayBegin)));
            }
        }
        // Deleted promotions are always excluded, and the base order is newest id first.
        exp.and(promote.hasDeleted.eq(false));
        query.orderBy(promote.id.desc());
        query.where(exp);

    }

    @PersistenceContext
    public void setEm(EntityManager em) {
        this.em = em;
    }

    @Override
    public List<Promote> getPromotes(Integer storeId, Date timeBeigin, Date timeEnd, Boolean isEnable) {
        JPAQuery<Promote> query = new JPAQuery<Promote>(em);
        QPromote promote = QPromote.promote;
        BooleanBuilder exp = new BooleanBuilder();
        exp.and(promote.store.id.eq(storeId));
        // Keeps promotions whose window covers the whole range. Passing the same instant as both
        // timeBeigin and timeEnd finds those running at that moment.
        exp.and(promote.promoteBeginTime.loe(timeBeigin));
        exp.and(promote.promoteEndTime.goe(timeEnd));
        exp.and(promote.enable.eq(isEnable));
        exp.and(promote.hasDeleted.eq(false));
        // Select, cache hint and source are set directly here since appendQuery is not used, and
        // no ordering is added.
        query.select(promote).setHint(QueryHints.CACHEABLE, true).from(promote).where(exp);
        return QuerydslUtils.list(query, null, promote);
    }
}
