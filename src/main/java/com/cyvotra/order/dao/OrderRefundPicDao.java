package com.cyvotra.order.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.order.domain.OrderRefundPic;

/**
 * 订单退货图片
 */
public interface OrderRefundPicDao extends IBaseDao<OrderRefundPic, Integer> {

}
