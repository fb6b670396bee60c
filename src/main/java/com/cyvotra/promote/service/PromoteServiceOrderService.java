package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.promote.domain.PromoteServiceOrder;

import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface PromoteServiceOrderService extends IBaseService<PromoteServiceOrder, Integer> {

	/**
	 * Despite its name, paginable is a Spring Pageable.
	 */
	Page<PromoteServiceOrder> getPage(String username, Short payType, String outTradeNo, Date beginTime, Date endTime, Pageable paginable);

	/**
	 * Receives both outTradeNo and tradeNo, together with the pay type.
	 */
	void afterUserPay(String promoteServiceNum, Short payType, String outTradeNo, String tradeNo) throws GlobalException;


}
