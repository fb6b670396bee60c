package com.cyvotra.order.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.order.domain.OrderRefundDetail;

/**
 * 订单退货明细
 */
public interface OrderRefundDetailDao extends IBaseDao<OrderRefundDetail, Integer> {

}
