package com.cyvotra.order.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.order.dao.ext.OrderPromoteDaoExt;
import com.cyvotra.order.domain.OrderPromote;

/**
 * 订单下商品的促销信息
 */
public interface OrderPromoteDao extends IBaseDao<OrderPromote, Integer>,OrderPromoteDaoExt {
	
}
