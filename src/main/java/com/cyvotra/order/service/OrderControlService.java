package com.cyvotra.order.service;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.dto.OrderEditAmountDto;
import com.cyvotra.order.domain.dto.OrderExtDto;

import java.util.List;

/**
 * Order state changes addressed by order id. Unlike the other order services it does not extend
 * IBaseService, so it has no generic find or save. Most methods return the changed Order.
 * userOpOrder applies one operation code to an array of ids and returns a list. sync and
 * queryOrder declare plain Exception, so callers must catch more than GlobalException.
 */
public interface OrderControlService{

    /**
     * 订单取消
     * @param orderId 订单Id
     * @throws GlobalException 异常
     */
    Order cancelOrder(Integer orderId) throws GlobalException;

    /**
     * 确认订单
     * @param orderId 订单编号
     * @throws GlobalException 异常
     */
    Order confirmOrder(Integer orderId) throws GlobalException;


    /**
     * 编辑订单
     * @param orderIds 订单编号
     * @param  operation 操作类型
     * @throws GlobalException 异常
     */
    List<Order> userOpOrder(Integer[] orderIds, Short  operation) throws GlobalException;

    /**
     *  延长收货
     * @param orderId 订单编号
     * @throws GlobalException 异常
     */
    Order extendReceive(Integer orderId) throws GlobalException;

    /**
     *  备注：编辑订单信息
     * @param orderId 订单编号
     * @param expressPrice 运费
     * @param order 订单扩展信息
     * @throws GlobalException 异常
     */
    Order updateOrderExtInfo(Integer orderId, Integer expressPrice, OrderExtDto order)
            throws GlobalException;

    /**
     * 发货
     * @param orderId 订单编号
     * @param storeId 店铺id
     * @param expressCompanyId 物流公司id
     * @param expressNo 物流单号
     * @throws GlobalException 异常
     */
    Order delivery(Integer orderId, Integer storeId, Integer expressCompanyId, String expressNo)
            throws GlobalException;

    /**
     * 修改订单金额
     *
     * @param order 订单
     */
    Order updateOrderAmount(OrderEditAmountDto order) throws GlobalException;
    /**
     * 关闭订单
     *
     * @param orderId 订单id
     * @return 订单
     * @throws GlobalException 异常
     */
    Order closeOrder(Integer orderId) throws GlobalException;
    /**
     * 同步订单
     */
    ResponseInfo sync(Integer orderId) throws Exception;
    
    /**
     *物流查询
     */
    ResponseInfo queryOrder(String orderCode, String expressNo) throws Exception;


}
