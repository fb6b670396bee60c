/*
 * Builds Querydsl queries over orders, both for filtered order searches and for per-store and
 * site-wide statistics. getPage, getList and getCount each create a JPAQuery on the injected
 * EntityManager. They share appendQuery, which adds the from clause and one AND-ed predicate made
 * from whichever filters are set. The three differ only in which trailing filters they pass as
 * null and in how the result is fetched. The receive-time, statistics and code-lookup methods
 * build their own condition and run it through the query factory inherited from BaseDao. em must
 * be set through setEm before any of the three search methods is called.
 */
package com.cyvotra.order.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.order.dao.ext.OrderDaoExt;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderRefund;
import com.cyvotra.order.domain.querydsl.QOrder;
import com.cyvotra.statistics.domain.dto.StatisticsStoreFluxDto;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.Tuple;
import com.querydsl.core.types.Projections;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class OrderDaoImpl extends BaseDao<Order> implements OrderDaoExt {

    /**
     * EntityManager set by setEm; it is read only by getPage, getList and getCount, which build
     * their JPAQuery directly on it.
     */
    private EntityManager em;

    /**
     * Applies the comment and refund filters but passes null for both pay-time bounds, so pay time
     * never narrows a page.
     */
    @Override
    public Page<Order> getPage(Short useDelStatu, Short source, Integer storeId,
                               Integer memberId, Short orderType, Short status,
                               Short payMode, String orderNum, String storeName, String memberName,
                               Integer platformCouponId, Date orderTimeBegin, Date orderTimeEnd,
                               Date sysReceiveTimeBegin, Date sysReceiveTimeEnd, Pageable pageable,
                               Short commentStatus, Short refundStatus) {
        JPAQuery<Order> query = new JPAQuery<>(em);
        QOrder order = QOrder.order;
        appendQuery(query, order, useDelStatu, source, storeId, memberId, orderType, status, payMode, orderNum, storeName,
                memberName, platformCouponId, orderTimeBegin, orderTimeEnd, sysReceiveTimeBegin, sysReceiveTimeEnd, commentStatus,
                refundStatus, null, null);
        // QuerydslUtils.page applies the Pageable to the query that appendQuery has already given
        // a from and a where.
        return QuerydslUtils.page(query, pageable, order);
    }

    /**
     * Mirror of getPage with the opposite trailing filters: the pay-time bounds apply, while
     * comment and refund status are always null.
     */
    @Override
    public List<Order> getList(Short useDelStatu, Short source, Integer storeId, Integer memberId,
                               Short orderType, Short status, Short payMode, String orderNum, String storeName,
                               String memberName, Integer platformCouponId, Date orderTimeBegin,
                               Date orderTimeEnd, Date sysReceiveTimeBegin, Date sysReceiveTimeEnd,
                               Date payTimeBegin, Date payTimeEnd, Paginable paginable) {
        JPAQuery<Order> query = new JPAQuery<>(em);
        QOrder order = QOrder.order;
        appendQuery(query, order, useDelStatu, source, storeId, memberId, orderType, status, payMode, orderNum, storeName,
                memberName, platformCouponId, orderTimeBegin, orderTimeEnd, sysReceiveTimeBegin, sysReceiveTimeEnd, null, null, payTimeBegin, payTimeEnd);
        return QuerydslUtils.list(query, paginable, order);
    }

    /**
     * Same filters as getList minus comment, refund and pay time; it returns the number of
     * matching rows rather than the orders themselves.
     */
    @Override
    public long getCount(Short useDelStatu, Short source, Integer storeId, Integer memberId,
                         Short orderType, Short status, Short payMode, String orderNum,
                         String storeName, String memberName, Integer platformCouponId,
                         Date orderTimeBegin, Date orderTimeEnd, Date sysReceiveTimeBegin,
                         Date sysReceiveTimeEnd) {
        JPAQuery<Order> query = new JPAQuery<>(em);
        QOrder order = QOrder.order;
        appendQuery(query, order, useDelStatu, source, storeId, memberId, orderType, status, payMode, orderNum, storeName,
                memberName, platformCouponId, orderTimeBegin, orderTimeEnd, sysReceiveTimeBegin, sysReceiveTimeEnd, null, null, null, null);
        long total = query.fetchCount();
        return total;
    }

    /**
     * Orders that are hard-deleted (hasDeleted true) are always excluded. source, orderType,
     * status, payMode and refundStatus treat both null and 0 as "no filter", but useDelStatu and
     * commentStatus skip only on null. For example, status=0 adds nothing, while commentStatus=0
     * adds commentStatus = 0. Must be called exactly once per query, because it also sets the from
     * clause.
     */
    private void appendQuery(JPAQuery<Order> query, QOrder order, Short useDelStatu, Short source,
                             Integer storeId, Integer memberId, Short orderType,
                             Short status, Short payMode, String orderNum, String storeName,
                             String memberName, Integer platformCouponId, Date orderTimeBegin,
                             Date orderTimeEnd, Date sysReceiveTimeBegin, Date sysReceiveTimeEnd, Short commentStatus,
                             Short refundStatus, Date payTimeBegin, Date payTimeEnd) {
        query.from(order);
        BooleanBuilder exp = new BooleanBuilder();
        // 未删除
        exp.and(order.hasDeleted.eq(false));
        if (useDelStatu != null) {
            exp.and(order.userDel.eq(useDelStatu));
        }
        if (source != null && source != 0) {
            // 成交来源
            exp.and(order.orderSource.eq(source));
        }
        if (storeId != null) {
            // 店铺
            exp.and(order.storeId.eq(storeId));
        }
        if (StringUtils.isNoneBlank(storeName)) {
            // Matches the store name anywhere in the text by navigating the store association from
            // the order.
            exp.and(order.store.storeName.like("%" + storeName + "%"));
        }
        if (memberId != null) {
            // 买家
            exp.and(order.memberId.eq(memberId));
        }
        if (StringUtils.isNoneBlank(memberName)) {
            exp.and(order.member.username.like("%" + memberName + "%"));
        }
        if (orderType != null && orderType != 0) {
            // 订单种类
            exp.and(order.orderType.eq(orderType));
        }
        if (status != null && status != 0) {
            // 查询状态
            exp.and(order.status.eq(status));
        }
        // The Short argument is widened to Integer because the payMode path is compared as an
        // Integer.
        if (payMode != null && payMode != 0) {
            // 支付方式
            exp.and(order.payMode.eq(Integer.valueOf(payMode)));
        }
        if (StringUtils.isNoneBlank(orderNum)) {
            // 订单或商品
            exp.and(order.orderCode.like(orderNum + "%").or(order.items.any().productInfo.productName.like("%" + orderNum + "%")));
        }
        if (orderTimeBegin != null) {
            // Order-time and pay-time bounds are inclusive at both ends (goe/loe).
            exp.and(order.orderTime.goe(orderTimeBegin));
        }
        if (orderTimeEnd != null) {
            // 下单时间 结束日期
            exp.and(order.orderTime.loe(orderTimeEnd));
        }

        if (sysReceiveTimeBegin != null) {
            // System receive time uses after/before, so both bounds are exclusive. An order
            // received exactly at sysReceiveTimeBegin or sysReceiveTimeEnd is left out.
            exp.and(order.sysReceiveTime.after(sysReceiveTimeBegin));
        }
        if (sysReceiveTimeEnd != null) {
            exp.and(order.sysReceiveTime.before(sysReceiveTimeEnd));
        }
        if (platformCouponId != null) {
            // 使用的优惠券
            exp.and(order.platformCouponId.eq(platformCouponId));
        }
        if (commentStatus != null) {
            // 评论
            exp.and(order.commentStatus.eq(commentStatus));
        }
        // Any non-zero refundStatus acts only as a switch; its value is never compared. It selects
        // orders whose newRefund status is neither finished nor buyer-cancelled. The path through
        // newRefund is an implicit inner join in JPQL, so orders with no newRefund drop out.
        if (refundStatus != null && refundStatus != 0) {
            // 退款订单
            exp.and(order.newRefund.status.notIn(OrderRefund.RefundStatus_Finish, OrderRefund.RefundStatus_BuyerCancel));
        }
        if (payTimeBegin != null) {
            exp.and(order.payTime.goe(payTimeBegin));
        }
        if (payTimeEnd != null) {
            exp.and(order.payTime.loe(payTimeEnd));
        }
        query.where(exp);
    }

    /**
     * 根据收货时间统计店铺的订单信息
     *
     * @param status           订单状态
     * @param beginReceiveTime 收货开始时间
     * @param endReceiveTime   收货结束时间
     * @param hasDeleted       标记
     * @return List<Tuple> <li> storeId <li> countId
     * <li> countPayAmount
     * <li> countScore
     * <li> countRedPacket
     * <li> countPLTDiscount
     */
    @Override
    public List<Tuple> countOrderInfoByFinishTime(Short status,
                                                  Date beginReceiveTime, Date endReceiveTime, boolean hasDeleted)
            throws GlobalException {
        // Each time bound is met if either receiveTime or sysReceiveTime satisfies it, and the two
        // bounds are checked independently. With begin=1st and end=10th, an order with receiveTime
        // 15th and sysReceiveTime 5th passes both. Each tuple holds storeId, then the order count,
        // then the sums of pay amount, integral, red packet and platform discounts, one row per
        // store.
        QOrder order = QOrder.order;
        BooleanExpression condition = order.hasDeleted.eq(hasDeleted);
        if (status != null) {
            condition = condition.and(order.status.eq(status));
        }
        if (beginReceiveTime != null) {
            condition = condition.and(order.receiveTime.gt(beginReceiveTime).or(order.sysReceiveTime.gt(beginReceiveTime)));
        }
        if (endReceiveTime != null) {
            condition = condition.and(order.receiveTime.loe(endReceiveTime).or(order.sysReceiveTime.loe(endReceiveTime)));
        }
        return getJpaQueryFactory().select(order.storeId, order.id.count(), order.orderPayAmount.sum(), order.integralDiscount.sum(),
                order.redPacketDiscount.sum(), order.platformDiscount.sum())
                .from(order)
                .where(condition)
                .groupBy(order.storeId)
                .fetch();
    }

    /**
     * Uses the same either-time window as countOrderInfoByFinishTime and returns the largest
     * receiveTime, or null when nothing matches. An order can match through sysReceiveTime alone,
     * so its receiveTime may be null. Where nulls fall in the descending sort depends on the
     * database.
     */
    @Override
    public Date getLatelyReceiveTime(Short status, Date beginReceiveTime,
                                     Date endReceiveTime, boolean hasDeleted) throws GlobalException {
        QOrder order = QOrder.order;
        BooleanExpression condition = order.hasDeleted.eq(hasDeleted);
        if (status != null) {
            condition = condition.and(order.status.eq(status));
        }
        if (beginReceiveTime != null) {
            condition = condition.and(order.receiveTime.gt(beginReceiveTime).or(order.sysReceiveTime.gt(beginReceiveTime)));
        }
        if (endReceiveTime != null) {
            condition = condition.and(order.receiveTime.loe(endReceiveTime).or(order.sysReceiveTime.loe(endReceiveTime)));
        }
        return getJpaQueryFactory().select(order.receiveTime)
                .from(order)
                .where(condition)
                .orderBy(order.receiveTime.desc())
                .fetchFirst();
    }

    /**
     * 获取最近的系统自动签收时间
     */
    @Override
    public Date getLatelySysReceiveTime(Short status, Date beginReceiveTime,
                                        Date endReceiveTime, boolean hasDeleted) throws GlobalException {
        // Unlike the method above, the window here uses only sysReceiveTime, as (begin, end].
        QOrder order = QOrder.order;
        BooleanExpression condition = order.hasDeleted.eq(hasDeleted);
        if (status != null) {
            condition = condition.and(order.status.eq(status));
        }
        if (beginReceiveTime != null) {
            condition = condition.and(order.sysReceiveTime.gt(beginReceiveTime));
        }
        if (endReceiveTime != null) {
            condition = condition.and(order.sysReceiveTime.loe(endReceiveTime));
        }
        return getJpaQueryFactory().select(order.sysReceiveTime)
                .from(order)
                .where(condition)
                .orderBy(order.sysReceiveTime.desc())
                .fetchFirst();
    }

    /**
     * 根据收货时间统计红包的订单信息
     *
     * @param status           订单状态
     * @param beginReceiveTime 收货开始时间
     * @param endReceiveTime   收货结束时间
     * @param hasDeleted       标记
     * @return List<Tuple> <li> storeId <li> count
     */
    @Override
    public List<Tuple> countRedEnvelopeByFinishTime(Short status,
                                                    Date beginReceiveTime, Date endReceiveTime, boolean hasDeleted)
            throws GlobalException {
        // Counts, per store, only orders with a red packet discount above 0. Its window tests
        // receiveTime alone, so orders known only by sysReceiveTime are never counted, unlike
        // countIntegralByFinishTime.
        QOrder order = QOrder.order;
        BooleanExpression condition = order.hasDeleted.eq(hasDeleted).and(order.redPacketDiscount.gt(0));
        if (status != null) {
            condition = condition.and(order.status.eq(status));
        }
        if (beginReceiveTime != null) {
            condition = condition.and(order.receiveTime.gt(beginReceiveTime));
        }
        if (endReceiveTime != null) {
            condition = condition.and(order.receiveTime.loe(endReceiveTime));
        }
        return getJpaQueryFactory().select(order.storeId, order.id.count())
                .from(order)
                .where(condition)
                .groupBy(order.storeId)
                .fetch();
    }


    /**
     * 根据收货时间统计使用积分抵用金额的订单信息
     *
     * @param status           订单状态
     * @param beginReceiveTime 收货开始时间
     * @param endReceiveTime   收货结束时间
     * @param hasDeleted       标记
     * @return List<Tuple> <li> storeId <li> count
     */
    @Override
    public List<Tuple> countIntegralByFinishTime(Short status,
                                                 Date beginReceiveTime, Date endReceiveTime, boolean hasDeleted)
            throws GlobalException {
        // Per-store count of orders with an integral discount above 0, using the either-time
        // window (receiveTime or sysReceiveTime).
        QOrder order = QOrder.order;
        BooleanExpression condition = order.hasDeleted.eq(hasDeleted).and(order.integralDiscount.gt(0));
        if (status != null) {
            condition = condition.and(order.status.eq(status));
        }
        if (beginReceiveTime != null) {
            condition = condition.and(order.receiveTime.gt(beginReceiveTime).or(order.sysReceiveTime.gt(beginReceiveTime)));
        }
        if (endReceiveTime != null) {
            condition = condition.and(order.receiveTime.loe(endReceiveTime).or(order.sysReceiveTime.loe(endReceiveTime)));
        }
        return getJpaQueryFactory().select(order.storeId, order.id.count())
                .from(order)
                .where(condition)
                .groupBy(order.storeId)
                .fetch();

    }

    /**
     * 根据收货时间获取订单信息
     *
     * @param status           订单状态
     * @param beginReceiveTime 收货开始时间
     * @param endReceiveTime   收货结束时间
     * @param hasDeleted       标记
     */
    @Override
    public Page<Order> getOrderInfoByFinishTime(Short status, String orderCode,
                                                String outTradeNum, Integer storeId, Date beginReceiveTime, Date endReceiveTime,
                                                boolean hasDeleted, Pageable pageable) throws GlobalException {
        // orderCode and outTradeNum are prefix matches, and blank values skip them. The time
        // window follows the either-time rule, and paging is applied by BaseDao.getPageByDsl.
        QOrder order = QOrder.order;
        BooleanExpression condition = order.hasDeleted.eq(hasDeleted);
        if (status != null) {
            condition = condition.and(order.status.eq(status));
        }
        if (StringUtils.isNotBlank(orderCode)) {
            condition = condition.and(order.orderCode.like(orderCode + "%"));
        }
        if (StringUtils.isNotBlank(outTradeNum)) {
            condition = condition.and(order.outTradeNum.like(outTradeNum + "%"));
        }
        if (storeId != null) {
            condition = condition.and(order.storeId.eq(storeId));
        }
        if (beginReceiveTime != null) {
            condition = condition.and(order.receiveTime.gt(beginReceiveTime).or(order.sysReceiveTime.gt(beginReceiveTime)));
        }
        if (endReceiveTime != null) {
            condition = condition.and(order.receiveTime.loe(endReceiveTime).or(order.sysReceiveTime.loe(endReceiveTime)));
        }
        JPAQuery<Order> query = getJpaQueryFactory().select(order)
                .from(order)
                .where(condition);
        return super.getPageByDsl(query, order, pageable);
    }

    /**
     * 根据收货时间获取订单信息
     */
    @Override
    public List<Order> getOrderInfoByFinishTime(Short status, String orderCode,
                                                String outTradeNum, Integer storeId, Date beginReceiveTime, Date endReceiveTime,
                                                boolean hasDeleted) throws GlobalException {
        // Same condition as the paged overload, but every match is fetched at once.
        QOrder order = QOrder.order;
        BooleanExpression condition = order.hasDeleted.eq(hasDeleted);
        if (status != null) {
            condition = condition.and(order.status.eq(status));
        }
        if (StringUtils.isNotBlank(orderCode)) {
            condition = condition.and(order.orderCode.like(orderCode + "%"));
        }
        if (StringUtils.isNotBlank(outTradeNum)) {
            condition = condition.and(order.outTradeNum.like(outTradeNum + "%"));
        }
        if (storeId != null) {
            condition = condition.and(order.storeId.eq(storeId));
        }
        if (beginReceiveTime != null) {
            condition = condition.and(order.receiveTime.gt(beginReceiveTime).or(order.sysReceiveTime.gt(beginReceiveTime)));
        }
        if (endReceiveTime != null) {
            condition = condition.and(order.receiveTime.loe(endReceiveTime).or(order.sysReceiveTime.loe(endReceiveTime)));
        }
        return getJpaQueryFactory().select(order)
                .from(order)
                .where(condition)
                .fetch();
    }

    /**
     * None of the three values is null-checked. A null orderCode becomes the text "null" in the
     * prefix pattern, and storeId is compared as given. Only the code column is selected.
     */
    @Override
    public List<String> getOrderCodesLikeOrderCode(String orderCode,
                                                   Integer storeId, boolean hasDeleted) throws GlobalException {
        QOrder order = QOrder.order;
        BooleanExpression condition = order.hasDeleted.eq(hasDeleted)
                .and(order.orderCode.like(orderCode + "%"))
                .and(order.storeId.eq(storeId));
        return getJpaQueryFactory().select(order.orderCode)
                .from(order)
                .where(condition)
                .fetch();
    }

    /**
     * 网站流量统计
     */
    @Override
    public Integer statisticsFlux(Date startTime, Date endTime, Boolean isPay,
                                  Boolean isMember) throws GlobalException {
        // Counts over orders that are neither hard-deleted nor user-deleted. isPay and isMember
        // are unboxed, so null for either throws NullPointerException, and startTime and endTime
        // are used unchecked. The count is the size of the fetched list, so every row or group is
        // loaded into memory.
        QOrder order = QOrder.order;
        BooleanBuilder builder = new BooleanBuilder();
        builder.and(order.hasDeleted.eq(false));
        builder.and(order.userDel.eq(Order.ORDER_USER_STATU_NORMAL));
        // The paid branch windows payTime as (startTime, endTime]. With isMember it counts
        // distinct buyers, one group per memberId; without it, it counts paid orders.
        if (isPay) {
            builder.and(order.payTime.isNotNull());
            builder.and(order.payTime.gt(startTime));
            builder.and(order.payTime.loe(endTime));
            if (isMember) {
                return getJpaQueryFactory().select(order.memberId)
                        .from(order)
                        .where(builder)
                        .groupBy(order.memberId)
                        .fetch().size();
            } else {
                return getJpaQueryFactory().select(order.id).from(order).where(builder).fetch().size();
            }
        } else {
            // The unpaid branch windows orderTime as [startTime, endTime] and always counts
            // distinct buyers, whatever isMember is.
            builder.and(order.orderTime.isNotNull());
            builder.and(order.orderTime.goe(startTime));
            builder.and(order.orderTime.loe(endTime));
            return getJpaQueryFactory().select(order.memberId)
                    .from(order)
                    .where(builder)
                    .groupBy(order.memberId)
                    .fetch().size();
        }
    }


    /**
     * 查询店铺流量
     */
    @Override
    public List<StatisticsStoreFluxDto> statisticsStoreFlux(Date startTime, Date endTime,
                                                            Boolean isPay, Boolean isMember) throws GlobalException {
        // Uses the same filters as statisticsFlux, but returns rows projected into
        // StatisticsStoreFluxDto by bean setters storeId and userCount. userCount is the row count
        // of each group, so its meaning depends on the grouping.
        QOrder order = QOrder.order;
        BooleanBuilder builder = new BooleanBuilder();
        builder.and(order.hasDeleted.eq(false));
        builder.and(order.userDel.eq(Order.ORDER_USER_STATU_NORMAL));
        if (isPay) {
            builder.and(order.payTime.isNotNull());
            builder.and(order.payTime.gt(startTime));
            builder.and(order.payTime.loe(endTime));
            if (isMember) {
                // Grouping by store and member yields one row per buyer in each store. Its
                // userCount is that buyer's order count: a store with buyer A at 2 orders and B at
                // 1 gives rows (store, 2) and (store, 1).
                return getJpaQueryFactory().select(Projections.bean(StatisticsStoreFluxDto.class,
                        order.storeId, order.count().as("userCount")))
                        .from(order)
                        .where(builder)
                        .groupBy(order.storeId, order.memberId)
                        .fetch();
            } else {
                // Grouping by store alone gives one row per store, with its total paid-order
                // count. For the example above, that is (store, 3).
                return getJpaQueryFactory().select(Projections.bean(StatisticsStoreFluxDto.class,
                        order.storeId, order.count().as("userCount")))
                        .from(order)
                        .where(builder)
                        .groupBy(order.storeId)
                        .fetch();
            }
        } else {
            builder.and(order.orderTime.isNotNull());
            builder.and(order.orderTime.goe(startTime));
            builder.and(order.orderTime.loe(endTime));
            // The unpaid branch again groups by store and member, so its rows are per-buyer order
            // counts, not a single row per store.
            return getJpaQueryFactory().select(Projections.bean(StatisticsStoreFluxDto.class,
                    order.storeId, order.count().as("userCount")))
                    .from(order)
                    .where(builder)
                    .groupBy(order.storeId, order.memberId)
                    .fetch();
        }
    }

    /**
     * Counts orders rather than summing money. It takes orders with pay amount in [min, max] and
     * pay time between the values MyDateUtils.getStartDate(startTime) and getFinallyDate(endTime)
     * return. Any null argument drops its bound. The long count is narrowed to int.
     */
    @Override
    public Integer countMoney(Integer storeId, Integer min, Integer max,
                              Date startTime, Date endTime) throws GlobalException {
        QOrder order = QOrder.order;
        BooleanBuilder builder = new BooleanBuilder();
        builder.and(order.hasDeleted.eq(false));
        if (storeId != null) {
            builder.and(order.storeId.eq(storeId));
        }
        if (min != null) {
            builder.and(order.orderPayAmount.goe(min));
        }
        if (max != null) {
            builder.and(order.orderPayAmount.loe(max));
        }
        if (startTime != null) {
            builder.and(order.payTime.goe(MyDateUtils.getStartDate(startTime)));
        }
        if (endTime != null) {
            builder.and(order.payTime.loe(MyDateUtils.getFinallyDate(endTime)));
        }
        Long sumLong = super.getJpaQueryFactory().selectFrom(order)
                .where(builder)
                .fetchCount();
        return sumLong.intValue();
    }


    @PersistenceContext
    public void setEm(EntityManager em) {
        this.em = em;
    }

}
