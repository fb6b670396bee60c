package com.cyvotra.order.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.order.dao.ext.OrderItemDaoExt;
import com.cyvotra.order.domain.OrderItem;

/**
 * 某条订单的商品
 */
public interface OrderItemDao extends IBaseDao<OrderItem, Integer>,OrderItemDaoExt {
	

}
