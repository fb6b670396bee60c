package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.pay.domain.dto.PayDto;
import com.cyvotra.store.domain.StoreRecharge;

/**
 * Recharge flow: generateTradeNo, then toRecharge, then successTrade. findByBusinessNo and
 * selectResult look records up by businessNo.
 */
public interface StoreRechargeService extends IBaseService<StoreRecharge, Integer> {

    /**
     * money arrives as a Double and type as a string code.
     */
    StoreRecharge generateTradeNo(Integer storeId, String type, Double money) throws GlobalException;

    /**
     * 发起充值
     * @param payDto
     * @return
     * @throws Exception
     */
    ResponseInfo toRecharge(PayDto payDto) throws Exception;

    /**
     * 交易成功操作
     * @param businessNo
     * @param tradeNo
     * @param payType
     * @return
     * @throws GlobalException
     */
    StoreRecharge successTrade(String businessNo, String tradeNo, String payType) throws GlobalException;


    /**
     * 通过业务号获取
     *
     * @param businessNo
     * @return
     * @throws GlobalException
     */
    StoreRecharge findByBusinessNo(String businessNo) throws GlobalException;

    /**
     * 查询支付的结果
     * @param businessNo
     * @return
     * @throws Exception
     */
    ResponseInfo selectResult(String businessNo) throws Exception;
}
