/*
 * Spring Data repository for order-level comments, with a count by order code that callers can
 * read as commented (above zero) or not commented (zero).
 */
package com.cyvotra.order.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.order.dao.ext.OrderCommentHDaoExt;
import com.cyvotra.order.domain.OrderCommentH;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;

/**
 * 某条订单的评论
 */
public interface OrderCommentHDao extends IBaseDao<OrderCommentH, Integer>,OrderCommentHDaoExt {
    /**
     * The Hibernate cacheable hint lets repeated calls with the same order code be answered from
     * the query cache when that cache is enabled.
     */
    @Query(value = "select count(*) from OrderCommentH bean where bean.orderCode=?1")
    @QueryHints(value = { @QueryHint(name = "org.hibernate.cacheable", value = "true") })
    public Integer orderIsComment(String orderCode);
}
