/*
 * Finds the OrderRefundIntervent record for an order refund id by calling the DAO with a fixed
 * false flag; other operations come from the inherited base service.
 */
package com.cyvotra.order.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.order.dao.OrderRefundInterventDao;
import com.cyvotra.order.domain.OrderRefundIntervent;
import com.cyvotra.order.service.OrderRefundInterventService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 订单退款介入SERVICE IMPL
 *
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class OrderRefundInterventServiceImpl extends
		BaseServiceImpl<OrderRefundIntervent, OrderRefundInterventDao, Integer> implements
		OrderRefundInterventService {

	@Override
	public OrderRefundIntervent findByOrderRefundOne(Integer orderRefundId) throws GlobalException {
		// The DAO's result is returned unchanged, so callers receive its answer directly when no
		// record matches.
		return dao.findByOrderRefundId(orderRefundId,false);
	}
}
