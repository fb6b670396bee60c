package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.promote.domain.PromoteServiceOrder;

import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface PromoteServiceOrderService extends IBaseService<PromoteServiceOrder, Integer> {

	/**
	 * Despite its name, paginable is a Spring Pageable. storeName is a like-filter, orderNum an
	 * exact match.
	 */
	Page<PromoteServiceOrder> getPage(String storeName, Short promoteType, String orderNum, Date beginTime, Date endTime, Pageable paginable);

	/**
	 * Receives the order's own number (orderNum), the pay mode (PromoteServiceOrder.ORDER_MODE_*),
	 * the payer's account and the gateway's trade number.
	 */
	void afterUserPay(String orderNumber, Short oderMode, String account, String orderTradeNum) throws GlobalException;


}
