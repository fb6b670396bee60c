package com.cyvotra.order.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.order.domain.OrderItemProduct;

/**
 * 订单商品内容
 */
public interface OrderItemProductDao extends IBaseDao<OrderItemProduct, Integer> {
}
