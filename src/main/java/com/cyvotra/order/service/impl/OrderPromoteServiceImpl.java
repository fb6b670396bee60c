/*
 * Gives filtered, paged access to order promotion records by handing every filter straight to the
 * DAO.
 */
package com.cyvotra.order.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.order.dao.OrderPromoteDao;
import com.cyvotra.order.domain.OrderPromote;
import com.cyvotra.order.service.OrderPromoteService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * (OrderPromote)SERVICE IMPL
 *
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class OrderPromoteServiceImpl extends BaseServiceImpl<OrderPromote, OrderPromoteDao,Integer> implements OrderPromoteService {

	@Override
	public List<OrderPromote> getList(Integer orderId, Integer couponId, Integer discountId, Integer promoteId,
			Boolean isPlatform, Integer storeId, Integer memberId, Paginable paginable) {
		// All seven filters and the paging argument go through unchanged, so the DAO query alone
		// decides how null filters are treated.
		return dao.getList(orderId, couponId, discountId, promoteId, isPlatform, storeId, memberId, paginable);
	}

}
