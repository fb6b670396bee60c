/*
 * Builds and runs a Querydsl search over coupons. Each non-null argument adds one condition to a
 * BooleanBuilder, deleted coupons are always excluded, and a sort is chosen before QuerydslUtils
 * fetches the page. The EntityManager arrives through setEm, so it must be injected before getPage
 * runs.
 */
package com.cyvotra.promote.dao.impl;

import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.promote.dao.ext.CouponDaoExt;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.Coupon.CouponOrder;
import com.cyvotra.promote.domain.querydsl.QCoupon;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.QueryHints;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class CouponDaoImpl implements CouponDaoExt {
    /**
     * Set by the container through setEm; every query is built on it.
     */
    private EntityManager em;

    @Override
    public Page<Coupon> getPage(Short couponType,
                                Integer storeId,
                                Boolean isPlatformCoupon,
                                String name,
                                BigDecimal discountAmount,
                                Date beginTime,
                                Date endTime,
                                Boolean hasPromote,
                                CouponOrder order,
                                Pageable pageable) {
        JPAQuery<Coupon> query = new JPAQuery<Coupon>(em);
        // Lets Hibernate serve repeated identical searches from its query cache.
        query.setHint(QueryHints.CACHEABLE, true);
        QCoupon coupon = QCoupon.coupon;
        query.from(coupon);
        BooleanBuilder exp = new BooleanBuilder();
        // A coupon type of zero is treated like null and means any type.
        if (couponType != null && couponType != 0) {
            exp.and(coupon.couponType.eq(couponType));
        }
        if (storeId != null) {
            exp.and(coupon.store.id.eq(storeId));
        }
        if (discountAmount != null) {
            exp.and(coupon.discountAmount.eq(discountAmount));
        }
        // isNoneBlank skips null, empty and whitespace-only names. The name matches as a
        // substring, so "off" matches "10% off".
        if (StringUtils.isNoneBlank(name)) {
            exp.and(coupon.name.like("%" + name + "%"));
        }
        // The two time filters keep coupons whose usable window covers the given range: it must
        // start on or before beginTime and end on or after endTime.
        if (beginTime != null) {
            exp.and(coupon.useBeginTime.loe(beginTime));
        }
        if (endTime != null) {
            exp.and(coupon.useEndTime.goe(endTime));
        }
        if (isPlatformCoupon != null) {
            exp.and(coupon.isPlatformCoupon.eq(isPlatformCoupon));
        }
        // True keeps coupons linked to a promotion, false keeps unlinked ones, and null ignores
        // the link.
        if (hasPromote != null) {
            if (hasPromote) {
                exp.and(coupon.promoteId.isNotNull());
            } else {
                exp.and(coupon.promoteId.isNull());
            }
        }
        exp.and(coupon.hasDeleted.eq(false));
        // Sorts by use begin time only when asked. Otherwise, including a null order, the newest
        // id comes first.
        if (CouponOrder.beginTimeDesc.equals(order)) {
            query.orderBy(coupon.useBeginTime.desc());
        } else if (CouponOrder.beginTimeAsc.equals(order)) {
            query.orderBy(coupon.useBeginTime.asc());
        } else {
            query.orderBy(coupon.id.desc());
        }
        exp.and(coupon.hasDeleted.eq(false));
        query.where(exp);
        // Hands the filtered, sorted query to QuerydslUtils to fetch the requested page.
        return QuerydslUtils.page(query, pageable, coupon);
    }


    @PersistenceContext
    public void setEm(EntityManager em) {
        this.em = em;
    }


}
