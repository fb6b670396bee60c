/*
 * Produces sales statistics from order items joined to their orders, using the Querydsl factory
 * inherited from BaseDao. Item-level figures are grouped or summed, while time and status filters
 * are taken from the parent order. Both queries use an inner join on orderItem.order, so only
 * items with an order are counted.
 */
package com.cyvotra.order.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.order.dao.ext.OrderItemDaoExt;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.order.domain.querydsl.QOrder;
import com.cyvotra.order.domain.querydsl.QOrderItem;
import com.querydsl.core.Tuple;
import com.querydsl.core.types.dsl.BooleanExpression;

import java.util.Date;
import java.util.List;

public class OrderItemDaoImpl extends BaseDao<OrderItem> implements OrderItemDaoExt {

    /**
     * 按付款时间统计各商品的销售数量和金额
     *
     * @param include    包含或者不包含
     * @param beginTime  付款开始时间
     * @param endTime    付款结束时间
     * @param hasDeleted 标记
     * @param statuses   待统计的订单状态
     * @return List<Tuple> <li>pid</li> <li>count</li> <li>productCount</li>
     * <li>payAmount</li> <li>storeId</li>
     */
    @Override
    public List<Tuple> getAmountAndCountByPayTime(boolean include,
                                                  Date beginTime, Date endTime, boolean hasDeleted, Short... statuses)
            throws GlobalException {
        // With statuses null the status filter is skipped; otherwise include chooses in versus
        // notIn. The hasDeleted flag tests the order, not the item, and the pay window is
        // (beginTime, endTime]. Each tuple holds productId, the count of item rows, the summed
        // quantity, the summed realAmount and storeId, per product and store pair.
        QOrder order = QOrder.order;
        QOrderItem orderItem = QOrderItem.orderItem;
        BooleanExpression condition = order.hasDeleted.eq(hasDeleted);
        if (statuses != null) {
            condition = include ? condition.and(order.status.in(statuses)) : condition.and(order.status.notIn(statuses));
        }
        if (beginTime != null) {
            condition = condition.and(order.payTime.gt(beginTime));
        }
        if (endTime != null) {
            condition = condition.and(order.payTime.loe(endTime));
        }
        return getJpaQueryFactory().select(orderItem.productId, orderItem.productId.count()
                , orderItem.productCount.sum(), orderItem.realAmount.sum(), orderItem.storeId).from(orderItem)
                .innerJoin(orderItem.order, order)
                .where(condition)
                .groupBy(orderItem.productId, orderItem.storeId)
                .fetch();
    }

    /**
     * Here hasDeleted tests the item rather than the order, and the window applies to the order's
     * orderTime as (beginTime, endTime]. SUM over zero matching rows is SQL NULL, so the result is
     * null rather than 0 when nothing matches.
     */
    @Override
    public Integer getProductCountByOrderTime(Date beginTime, Date endTime,
                                              boolean hasDeleted) throws GlobalException {
        QOrderItem orderItem = QOrderItem.orderItem;
        BooleanExpression condition = orderItem.hasDeleted.eq(hasDeleted);
        QOrder order = QOrder.order;
        if (beginTime != null) {
            condition = condition.and(order.orderTime.gt(beginTime));
        }
        if (endTime != null) {
            condition = condition.and(order.orderTime.loe(endTime));
        }
        return getJpaQueryFactory().select(orderItem.productCount.sum()).from(orderItem)
                .innerJoin(orderItem.order, order)
                .where(condition)
                .fetchFirst();
    }

}
