package com.cyvotra.store.service;

import com.alibaba.fastjson.JSONObject;
import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.pay.domain.dto.StoreTradeDTO;
import com.cyvotra.store.domain.StorePresent;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Pageable;

/**
 * presentPage takes startTime and endTime as strings, and audit reads its input from an untyped
 * JSON object.
 */
public interface StorePresentService extends IBaseService<StorePresent, Integer> {

    /**
     * 审核提现
     * @param json
     * @return
     */
    ResponseInfo audit(JSONObject json) throws Exception;

    /**
     * 获取提现联表查询数据
     * @param request
     * @param page
     * @return
     */
    ResponseInfo getPresentPage(Pageable page, HttpServletRequest request);

    /**
     * 条件查询提现分页
     * @param startTime
     * @param endTime
     * @param position
     * @param page
     */
    ResponseInfo presentPage(String startTime, String endTime, String position, Pageable page) throws GlobalException;

    /**
     * Takes the trade details in a StoreTradeDTO. successTradePresent later records the finished
     * trade by businessNo, tradeNo and storeId.
     */
    ResponseInfo present(StoreTradeDTO storeTradeDTO) throws Exception;

    /**
     * 交易成功提现记录
     * @param businessNo
     * @param tradeNo
     * @param storeId
     * @return
     * @throws GlobalException
     */
    StorePresent successTradePresent(String businessNo, String tradeNo, Integer storeId) throws GlobalException ;
}
