/*
 * Serves the OrderRefund queries: filtered lists and pages, per-store totals and counts of
 * finished refunds, refund-number lookups and a refund count. findList and both getPage overloads
 * build queries on the injected EntityManager and finish them through QuerydslUtils. The
 * finish-time, lookup and count methods build theirs from the JPAQueryFactory inherited from
 * BaseDao. Each method starts its condition from a deletion flag and, in most methods, adds one
 * AND clause per supplied argument, so a null or blank argument widens the result rather than
 * failing.
 */
package com.cyvotra.order.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.order.dao.ext.OrderRefundDaoExt;
import com.cyvotra.order.domain.OrderRefund;
import com.cyvotra.order.domain.querydsl.QOrder;
import com.cyvotra.order.domain.querydsl.QOrderRefund;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.Tuple;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class OrderRefundDaoImpl extends BaseDao<OrderRefund> implements OrderRefundDaoExt {

    /**
     * Set by setEm and used by findList and both getPage overloads, which build their queries with
     * new JPAQuery rather than with the inherited factory.
     */
    private EntityManager em;

    @Override
    public List<OrderRefund> findList(Integer itemId, String refundNum, String orderNum, String number,
            Date applyTimeBegin, Date applyTimeEnd, Short refundType, Integer memberId, Integer storeId,
            Paginable paginable, List<Short> status, Boolean isPlatformIntervent){

        // findList and the first getPage share appendQuery. They differ only in returning a List
        // under a Paginable or a Page under a Pageable.
        JPAQuery<OrderRefund> query =new JPAQuery<>(em);
        QOrderRefund refund =QOrderRefund.orderRefund;
        appendQuery(query,refund,itemId,refundNum,orderNum,number,applyTimeBegin,applyTimeEnd,refundType,memberId,storeId,status,isPlatformIntervent);
        return  QuerydslUtils.list(query,paginable,refund);
    }

    @Override
    public Page<OrderRefund> getPage(Integer itemId, String refundNum, String orderNum, String number,
                                     Date applyTimeBegin, Date applyTimeEnd, Short refundType, Integer memberId, Integer storeId,
                                     Pageable pageable, List<Short> status, Boolean isPlatformIntervent){
        JPAQuery<OrderRefund> query =new JPAQuery<>(em);
        QOrderRefund refund =QOrderRefund.orderRefund;
        appendQuery(query,refund,itemId,refundNum,orderNum,number,applyTimeBegin,applyTimeEnd,refundType,memberId,storeId,status,isPlatformIntervent);
        return QuerydslUtils.page(query, pageable,refund);
    }

    @Override
    public Page<OrderRefund> getPage(String oddNumber, Short refundType, Integer memberId, boolean hasDeleted,
            Pageable pageable) throws GlobalException {
        JPAQuery<OrderRefund> query =new JPAQuery<>(em);
        QOrderRefund orderRefund =QOrderRefund.orderRefund;
        // Here the caller chooses the deletion flag, whereas appendQuery always keeps deleted
        // refunds out.
        BooleanExpression condition =orderRefund.hasDeleted.eq(hasDeleted);
        if (StringUtils.isNotBlank(oddNumber)) {
            // oddNumber may appear anywhere in either the refund number or the order code, e.g.
            // "AB" matches "X-AB-1" in either field. The searches that use appendQuery match only
            // prefixes.
            condition = condition.and(orderRefund.orderRefundNum.like("%"+oddNumber+"%").or(orderRefund.order.orderCode.like("%"+oddNumber+"%")));
        }
        if (refundType != null) {
            condition = condition.and(orderRefund.refundType.eq(refundType));
        }
        if (memberId != null) {
            condition = condition.and(orderRefund.memberId.eq(memberId));
        }
        query.from(orderRefund).where(condition);
        return QuerydslUtils.page(query, pageable,orderRefund);
    }

    private void appendQuery(JPAQuery<OrderRefund> query,QOrderRefund refund, Integer itemId, String refundNum, String orderNum,
                             String number, Date applyTimeBegin, Date applyTimeEnd, Short refundType, Integer memberId, Integer storeId,
                             List<Short> status, Boolean isPlatformIntervent){
        // This step must run before the caller hands the query on, because it sets both the FROM
        // entity and the complete WHERE clause.
        query.from(refund);
        BooleanBuilder exp =new BooleanBuilder();

        if (itemId != null) {
            exp.and(refund.orderItemId.eq(itemId));
        }
        // Refund and order numbers are matched by prefix, e.g. "R12" matches "R1234" but not
        // "XR12".
        if (StringUtils.isNoneBlank(refundNum)) {
            exp.and(refund.orderRefundNum.like(refundNum + "%"));
        }
        if (StringUtils.isNoneBlank(orderNum)) {
            exp.and(refund.order.orderCode.like(orderNum + "%"));
        }
        if (StringUtils.isNotBlank(number)) {
            // number matches a prefix of either the refund number or the order code. Because it is
            // ANDed, it still combines with refundNum or orderNum when those are also given.
            exp.and(refund.orderRefundNum.like(number + "%").or(refund.order.orderCode.like(number + "%")));
        }
        // A refundType of 0 is treated like null and adds no type filter.
        if (refundType != null&&refundType!=0) {
            exp.and(refund.refundType.eq(refundType));
        }
        if (applyTimeBegin != null) {
            // after and before are strict comparisons, so a refund applied exactly at
            // applyTimeBegin or applyTimeEnd is left out.
            exp.and(refund.applyTime.after(applyTimeBegin));
        }
        if (applyTimeEnd != null) {
            exp.and(refund.applyTime.before(applyTimeEnd));
        }
        if (memberId != null) {
            exp.and(refund.memberId.eq(memberId));
        }
        if (storeId != null) {
            exp.and(refund.storeId.eq(storeId));
        }
        if (isPlatformIntervent!=null){
            exp.and(refund.platformIntervent.eq(isPlatformIntervent));
        }
        if (status != null) {
            // The status list is copied before removeIf, so the caller's list is never altered and
            // a read-only input list is accepted. If the list holds only nulls or is empty, no
            // status filter is added.
            List<Short>statuList=new ArrayList<>(status);
            statuList.removeIf(Objects::isNull);
            if (statuList!=null&&statuList.size()>0){
                exp.and(refund.status.in(statuList));
            }
        }
        // The soft-delete filter is added on every call, whatever the other arguments are.
        exp.and(refund.hasDeleted.eq(false));
        query.where(exp);
    }

    @Override
    public List<Tuple> countRefundInfoByFinishTime(Date startTime, Date endTime, Short status, boolean hasDeleted)
            throws GlobalException {
        // Refunds fall in the window when finishTime is later than startTime and no later than
        // endTime. Adjacent windows such as (t0,t1] and (t1,t2] therefore never count the same
        // refund twice.
        QOrderRefund orderRefund=QOrderRefund.orderRefund;
        BooleanExpression condition=orderRefund.hasDeleted.eq(hasDeleted);
        if (status!=null) {
            condition=condition.and(orderRefund.status.eq(status));
        }
        if (startTime!=null) {
            condition=condition.and(orderRefund.finishTime.gt(startTime));
        }
        if (endTime!=null) {
            condition=condition.and(orderRefund.finishTime.loe(endTime));
        }

        // Returns one tuple per store that has matching rows, in the order storeId, refund count,
        // and the sums of refundAmount, refundIntegralAmount, refundRedPacketAmount and
        // refundPlatformDiscount. Stores with no matching refund do not appear.
        return this.getJpaQueryFactory()
                .select(orderRefund.storeId,orderRefund.id.count(),orderRefund.refundAmount.sum(),orderRefund.refundIntegralAmount.sum(),orderRefund.refundRedPacketAmount.sum(),orderRefund.refundPlatformDiscount.sum())
                .from(orderRefund)
                .where(condition).groupBy(orderRefund.storeId).fetch();
    }

    @Override
    public List<Tuple> countRedEnvelopeByFinishTime(Date startTime, Date endTime, Short status, boolean hasDeleted)
            throws GlobalException {
        QOrderRefund orderRefund=QOrderRefund.orderRefund;
        // Only refunds with a red-packet amount above zero are counted. Each tuple holds just the
        // storeId and its count.
        BooleanExpression condition=orderRefund.hasDeleted.eq(hasDeleted).and(orderRefund.refundRedPacketAmount.gt(0));
        if (status!=null) {
            condition=condition.and(orderRefund.status.eq(status));
        }
        if (startTime!=null) {
            condition=condition.and(orderRefund.finishTime.gt(startTime));
        }
        if (endTime!=null) {
            condition=condition.and(orderRefund.finishTime.loe(endTime));
        }

        return this.getJpaQueryFactory()
                .select(orderRefund.storeId,orderRefund.id.count())
                .from(orderRefund)
                .where(condition).groupBy(orderRefund.storeId).fetch();
    }

    @Override
    public List<Tuple> countIntegralByFinishTime(Date startTime, Date endTime, Short status, boolean hasDeleted)
            throws GlobalException {
        QOrderRefund orderRefund=QOrderRefund.orderRefund;
        // The same as the red-packet count, but it keeps refunds whose integral amount is above
        // zero.
        BooleanExpression condition=orderRefund.hasDeleted.eq(hasDeleted).and(orderRefund.refundIntegralAmount.gt(0));
        if (status!=null) {
            condition=condition.and(orderRefund.status.eq(status));
        }
        if (startTime!=null) {
            condition=condition.and(orderRefund.finishTime.gt(startTime));
        }
        if (endTime!=null) {
            condition=condition.and(orderRefund.finishTime.loe(endTime));
        }

        return this.getJpaQueryFactory()
                .select(orderRefund.storeId,orderRefund.id.count())
                .from(orderRefund)
                .where(condition).groupBy(orderRefund.storeId).fetch();
    }

    @Override
    public Page<OrderRefund> getRefundInfoByFinishTime(Date startTime, Date endTime, Short status, String refundNumber,
            String orderCode, Short refundType, Integer storeId, boolean hasDeleted, Pageable pageable) throws GlobalException {
        // Uses the same half-open finish-time window and prefix matching as the other finish-time
        // methods. BaseDao.getPageByDsl does the paging.
        QOrderRefund orderRefund = QOrderRefund.orderRefund;
        QOrder order = QOrder.order;
        BooleanExpression condition = orderRefund.hasDeleted.eq(hasDeleted);
        if (status != null) {
            condition = condition.and(orderRefund.status.eq(status));
        }
        if (startTime != null) {
            condition = condition.and(orderRefund.finishTime.gt(startTime));
        }
        if (endTime != null) {
            condition = condition.and(orderRefund.finishTime.loe(endTime));
        }
        if (StringUtils.isNotBlank(refundNumber)) {
            condition = condition.and(orderRefund.orderRefundNum.like(refundNumber + "%"));
        }
        if (StringUtils.isNotBlank(orderCode)) {
            condition = condition.and(orderRefund.order.orderCode.like(orderCode + "%"));
        }
        if (refundType != null) {
            condition = condition.and(orderRefund.refundType.eq(refundType));
        }
        if (storeId != null) {
            condition = condition.and(orderRefund.storeId.eq(storeId));
        }
        // The inner join to order drops any refund that has no linked order.
        JPAQuery<OrderRefund> query = getJpaQueryFactory().select(orderRefund).from(orderRefund)
            .innerJoin(orderRefund.order, order).where(condition);
        return super.getPageByDsl(query, orderRefund, pageable);
    }

    @Override
    public List<OrderRefund> getRefundInfoByFinishTime(Date startTime, Date endTime, Short status, String refundNumber,
            String orderCode, Short refundType, Integer storeId, boolean hasDeleted) throws GlobalException {
        QOrderRefund orderRefund = QOrderRefund.orderRefund;
        QOrder order = QOrder.order;
        BooleanExpression condition = orderRefund.hasDeleted.eq(hasDeleted);
        if (status != null) {
            condition = condition.and(orderRefund.status.eq(status));
        }
        if (startTime!=null) {
            condition = condition.and(orderRefund.finishTime.gt(startTime));
        }
        if (endTime!=null) {
            condition = condition.and(orderRefund.finishTime.loe(endTime));
        }
        if (StringUtils.isNotBlank(refundNumber)) {
            condition = condition.and(orderRefund.orderRefundNum.like(refundNumber + "%"));
        }
        if (StringUtils.isNotBlank(orderCode)) {
            condition = condition.and(orderRefund.order.orderCode.like(orderCode + "%"));
        }
        if (refundType != null) {
            condition = condition.and(orderRefund.refundType.eq(refundType));
        }
        if (storeId != null) {
            condition = condition.and(orderRefund.storeId.eq(storeId));
        }

        return this.getJpaQueryFactory().select(orderRefund).from(orderRefund)
            .innerJoin(orderRefund.order, order).where(condition).fetch();
    }

    @Override
    public List<String> getRefundnumberLikeRefunnumber(String refundNumber, Integer storeId, boolean hasDeleted) throws GlobalException {
        QOrderRefund orderRefund = QOrderRefund.orderRefund;
        // Returns the refund numbers in the given store that start with refundNumber, e.g. "R1"
        // finds "R100" and "R12".
        BooleanExpression condition = orderRefund.hasDeleted.eq(hasDeleted).and(orderRefund.orderRefundNum.like(refundNumber + "%")).and(orderRefund.storeId.eq(storeId));
        return this.getJpaQueryFactory().select(orderRefund.orderRefundNum).from(orderRefund).where(condition).fetch();
    }

    @Override
    public Integer countRefunds(List<Short> status, Date startTime, Date endTime) throws GlobalException {
        QOrderRefund orderRefund=QOrderRefund.orderRefund;
        // Deleted refunds are always left out. Unlike the finish-time methods, both createTime
        // bounds are inclusive, and an empty status list adds no status filter.
        BooleanExpression condition=orderRefund.hasDeleted.eq(false);
        if (status!= null&&!status.isEmpty()) {
            condition = condition.and(orderRefund.status.in(status));
        }

        if (startTime != null) {
            condition = condition.and(orderRefund.createTime.goe(startTime));
        }

        if (endTime != null) {
            condition = condition.and(orderRefund.createTime.loe(endTime));
        }
        Long sum=this.getJpaQueryFactory().selectFrom(orderRefund).where(condition).fetchCount();
        // The cast keeps only the low 32 bits of the Long count, so a count above
        // Integer.MAX_VALUE would wrap.
        return (int) sum.longValue();
    }

    @PersistenceContext
    public void setEm(EntityManager em) {
        this.em = em;
    }

}
