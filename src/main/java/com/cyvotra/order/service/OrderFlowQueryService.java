package com.cyvotra.order.service;

import com.cyvotra.order.domain.vo.front.OrderFlowVO;

/**
 * Traces are looked up by express company code, not id. The method declares plain Exception.
 */
public interface OrderFlowQueryService {

    /**
     * 物流查询
     * @param expressCompanyCode 快递公司编码
     * @param expressNo 快递单号
     * @return 快递信息
     * 
     */
    OrderFlowVO getOrderTracesByJson(String expressCompanyCode, String expressNo) throws Exception;

}
