package com.cyvotra.order.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.order.domain.OrderPromote;

import java.util.List;

/**
 * getList takes a Paginable and returns a plain List, so no total count comes back. Status is 0
 * for unused and 1 for used.
 */
public interface OrderPromoteService extends IBaseService<OrderPromote, Integer> {

    /**
     * 获取列表
     * 
     * @param cardId 礼品卡id
     * @param memberId 用户id
     * @param activityId 活动id
     * @param orderId 订单id
     * @param effective 是否有效
     * @param status 状态 0未使用，1已使用
     * @param type 促销类型
     * @param pager 分页
     * @return 促销记录
     */
    public List<OrderPromote> getList(Integer cardId, Integer memberId, Integer activityId, Integer orderId,
            Boolean effective, Integer status, Integer type, Paginable pager);
}
