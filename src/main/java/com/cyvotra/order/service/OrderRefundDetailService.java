package com.cyvotra.order.service;

import com.cyvotra.auth.domain.CoreUser;
import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.order.domain.OrderRefundDetail;
import com.cyvotra.store.domain.StoreUser;

/**
 * 退款详情Service
 * 
 */
public interface OrderRefundDetailService extends IBaseService<OrderRefundDetail, Integer>{

    /**
     * 粉丝处理退货退款
     * @param refundId  退款id
     * @param operation 粉丝处理类型
     * @return 成功信息
     * @throws GlobalException
     */
    OrderRefundDetail memberOperate(Integer refundId, Short operation) throws GlobalException;

    /**
     * 商家处理退货退款
     * @param refundId  退货退款id
     * @param operation 店铺处理类型
     * @param storeUser 
     * @return 
     * @throws GlobalException
     */
    OrderRefundDetail storeOperate(Integer refundId, Short operation, StoreUser storeUser) throws GlobalException;

    /**
     * 平台处理退货退款
     * @param refundId
     * @param operation
     * @param coreUser
     * @return
     * @throws GlobalException
     */

    OrderRefundDetail platformOperate(Integer refundId, Short operation, CoreUser coreUser) throws GlobalException;

}
