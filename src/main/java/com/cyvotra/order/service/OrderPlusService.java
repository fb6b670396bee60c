package com.cyvotra.order.service;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.Member;
import com.cyvotra.order.domain.dto.OrderPreDto;
import com.cyvotra.order.domain.dto.UnifiedOrderDto;
import com.cyvotra.order.domain.vo.front.OrderPreVo;

/**
 * 订单预下单service
 *
 */
public interface OrderPlusService{

    /**
     * 获取预付款
     * @param request 预期订单dto
     * @param member 会员
     * @return 订单预下单信息
     * @throws GlobalException
     */
    OrderPreVo getPrePay(OrderPreDto request, Member member) throws GlobalException;

    /**
     * 获取订单预下单
     * 
     * @param orderPreDto 结算订单信息
     * @param member 用户
     * @return 订单预下单信息
     * @throws GlobalException 全局异常
     */
    OrderPreVo getPrePay(UnifiedOrderDto orderPreDto, Member member) throws GlobalException;

}
