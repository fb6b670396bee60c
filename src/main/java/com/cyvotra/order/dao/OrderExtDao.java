package com.cyvotra.order.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.order.domain.OrderExt;

/**
 * 订单拓展
 */
public interface OrderExtDao extends IBaseDao<OrderExt, Integer> {

}
