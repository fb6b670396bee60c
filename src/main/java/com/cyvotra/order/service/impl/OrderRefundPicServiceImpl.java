package com.cyvotra.order.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.order.dao.OrderRefundPicDao;
import com.cyvotra.order.domain.OrderRefundPic;
import com.cyvotra.order.service.OrderRefundPicService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 退款凭证SERVICE IMPL
 *
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class OrderRefundPicServiceImpl extends
		BaseServiceImpl<OrderRefundPic, OrderRefundPicDao, Integer> implements
		OrderRefundPicService {
}
