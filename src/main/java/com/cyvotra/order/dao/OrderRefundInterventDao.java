package com.cyvotra.order.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.order.dao.ext.OrderRefundInterventDaoExt;
import com.cyvotra.order.domain.OrderRefundIntervent;

/**
 * 订单退货协商历史
 */
public interface OrderRefundInterventDao extends IBaseDao<OrderRefundIntervent, Integer>,OrderRefundInterventDaoExt {

}
