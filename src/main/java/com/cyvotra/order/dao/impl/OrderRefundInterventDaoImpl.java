/*
 * Finds the intervention record for a refund. findByOrderRefundId filters by the deletion flag
 * and, when one is given, the refund id. It then sorts by createTime newest first and fetches one
 * row, so when a refund has several records the latest is returned, and null comes back when none
 * match.
 */
package com.cyvotra.order.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.order.dao.ext.OrderRefundInterventDaoExt;
import com.cyvotra.order.domain.OrderRefundIntervent;
import com.cyvotra.order.domain.querydsl.QOrderRefundIntervent;
import com.querydsl.core.types.dsl.BooleanExpression;

public class OrderRefundInterventDaoImpl extends BaseDao<OrderRefundIntervent> implements OrderRefundInterventDaoExt {

    @Override
    public OrderRefundIntervent findByOrderRefundId(Integer orderRefundId , boolean hasDeleted)
            throws GlobalException {
        QOrderRefundIntervent intervent=QOrderRefundIntervent.orderRefundIntervent;
        BooleanExpression condition =intervent.hasDeleted.eq(hasDeleted) ;
        // A null orderRefundId drops the id filter, so the newest record across all refunds with
        // that deletion flag is returned.
        if (orderRefundId!=null){
            condition =condition.and(intervent.orderRefundId.eq(orderRefundId));
        }
        return this.getJpaQueryFactory().select(intervent).from(intervent).where(condition).orderBy(intervent.createTime.desc())
                .fetchFirst();
    }

}
