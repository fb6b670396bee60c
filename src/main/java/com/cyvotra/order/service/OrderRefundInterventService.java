package com.cyvotra.order.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.order.domain.OrderRefundIntervent;

/**
 * 平台介入Service
 *
 * 
 */
public interface OrderRefundInterventService extends IBaseService<OrderRefundIntervent, Integer>{

    /**
     * 查询某订单的平台介入
     * @param refundId 订单退款id
     * @return 平台介入
     * @throws GlobalException
     */
    OrderRefundIntervent findByOrderRefundOne(Integer refundId) throws GlobalException;

}
