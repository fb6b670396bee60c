package com.cyvotra.order.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.order.domain.OrderItemProduct;
import com.cyvotra.order.domain.vo.front.OrderItemProductVO;

/**
 * 订单子项包含商品service
 *
 */
public interface OrderItemProductService extends IBaseService<OrderItemProduct, Integer> {

    /**
     * 获取子项包含商品详情
     * @param id 子项商品id
     * @return 子项商品详情
     * @throws GlobalException
     */
    OrderItemProductVO getInfoFront(Integer id) throws GlobalException;

}
