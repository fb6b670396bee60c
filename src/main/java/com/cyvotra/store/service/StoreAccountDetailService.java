package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.store.domain.StoreAccountDetail;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Pageable;

/**
 * Three fund-flow queries that differ in input. getDetails takes a store id, getDetailsPage takes
 * the HTTP request instead, and detailPage filters by a string time range and store name.
 */
public interface StoreAccountDetailService extends IBaseService<StoreAccountDetail, Integer> {

    /**
     * 获取资金明细流水
     * @param page
     * @param storeId
     * @return
     */
    ResponseInfo getDetails(Paginable page, Integer storeId) throws GlobalException;

    /**
     * 获取资金明细流水
     * @param page
     * @param request
     * @return
     * @throws GlobalException
     */
    ResponseInfo getDetailsPage(Pageable page, HttpServletRequest request) throws GlobalException;

    /**
     * 条件查询获取资金流水分页
     * @param startTime
     * @param endTime
     * @param storeName
     * @param page
     * @return
     */
    ResponseInfo detailPage(String startTime, String endTime, String storeName, Pageable page) throws GlobalException;

}
