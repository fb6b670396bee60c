package com.cyvotra.order.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.order.domain.OrderRefundPic;

/**
 * 退款图片Service
 * 
 */
public interface OrderRefundPicService extends IBaseService<OrderRefundPic, Integer>{

}
