package com.cyvotra.order.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.order.domain.OrderItem;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * 订单子项service
 *
 */
public interface OrderItemService extends IBaseService<OrderItem, Integer> {

    /**
     * 获取商品成交信息
     * @param isStore 是否店铺
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @param statuses 订单状态
     * @return 商品成交额MAP
     * @throws GlobalException
     */
    public Map<Integer, Map<String, BigDecimal>> getOrderFlowInfo(boolean isStore, Date startDate, Date endDate, Short... statuses) throws GlobalException;

    /**
     * 获取时间段内，已成交的商品数量
     * @param startDate 开始时间
     * @param endDate 结束时间
     * @return 商品数量
     * @throws GlobalException
     */
    public Integer getTotalProductCount(Date startDate, Date endDate) throws GlobalException;
}
