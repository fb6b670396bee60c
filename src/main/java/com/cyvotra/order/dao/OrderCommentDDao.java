package com.cyvotra.order.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.order.dao.ext.OrderCommentDDaoExt;
import com.cyvotra.order.domain.OrderCommentD;

/**
 * 某条订单的商品评论
 */
public interface OrderCommentDDao extends IBaseDao<OrderCommentD, Integer>,OrderCommentDDaoExt {
	
}
