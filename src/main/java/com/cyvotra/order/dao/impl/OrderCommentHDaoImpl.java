/*
 * Builds a paged query over comment headers that are not deleted, newest first. Optional filters
 * cover order code, the order's comment status, store name, a creation-time range, a rating band
 * over the header's detail rows, and store id. Each non-null argument adds one AND condition.
 * Paging is done by QuerydslUtils.
 */
package com.cyvotra.order.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.order.dao.ext.OrderCommentHDaoExt;
import com.cyvotra.order.domain.OrderCommentH;
import com.cyvotra.order.domain.querydsl.QOrderCommentH;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class OrderCommentHDaoImpl extends BaseDao<OrderCommentH> implements OrderCommentHDaoExt {


    @Override
    public Page<OrderCommentH> getPage(String orderCode, Short commentStatus, String storeName, Date evaluateStartTime, Date evaluateEndTime, Integer status,Integer storeId, Pageable pageable)
            throws GlobalException {
        QOrderCommentH orderCommentH = QOrderCommentH.orderCommentH;
        BooleanExpression condition = orderCommentH.hasDeleted.eq(false);
        if(orderCode !=null){
            // A non-null order code is matched as a substring anywhere in the header's order code.
            condition=condition.and(condition).and(orderCommentH.orderCode.like("%"+orderCode+"%"));
        }
        if (commentStatus!=null) {
            condition=condition.and(orderCommentH.order.commentStatus.eq(commentStatus));
        }
        if (storeName!=null) {
            condition=condition.and(orderCommentH.store.storeName.like("%"+storeName+"%"));
        }
        // Both time bounds are inclusive, and either bound can be given alone.
        if(evaluateStartTime!=null){
            condition=condition.and(orderCommentH.createTime.goe(evaluateStartTime));
        }
        if(evaluateEndTime!=null){
            condition=condition.and(orderCommentH.createTime.loe(evaluateEndTime));
        }
        // Status selects a band of detail matchV against 3: 1 means above, 2 means equal, and 3
        // means below. Other values add no filter. Because any() needs just one detail row in the
        // band, a header with details rated 5 and 2 is returned for both status 1 and status 3.
        if(status!=null){
            if (status==1) {
                condition=condition.and(orderCommentH.commentdList.any().matchV.gt(3));
            }
            if (status==2) {
                condition=condition.and(orderCommentH.commentdList.any().matchV.eq(3));
            }
            if (status==3) {
                condition=condition.and(orderCommentH.commentdList.any().matchV.lt(3));
            }
        }
        if (storeId!=null) {
            condition=condition.and(orderCommentH.storeId.eq(storeId));
        }

        JPAQuery<OrderCommentH> query = this.getJpaQueryFactory().selectFrom(QOrderCommentH.orderCommentH);

        query = query.where(condition);
        // orderBy changes the query in place, so its result does not need to be reassigned.
        query.orderBy(orderCommentH.createTime.desc());
        
        // QuerydslUtils applies the Pageable to the query and wraps the results in a Page.
        return QuerydslUtils.page(query, pageable, orderCommentH);
    }
}
