/*
 * Declares the store-analysis operations: a no-argument countStoreAnalyze, date-range summaries
 * and lists, and per-store overviews. It also has a set of methods that take the raw
 * HttpServletRequest. Most return ResponseInfo, but the category list returns
 * StatisticsStoreCategory entities directly.
 */
package com.cyvotra.statistics.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.statistics.domain.StatisticsStoreCategory;
import com.cyvotra.statistics.domain.StatisticsStoreSummarize;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Pageable;

/**
 * 文件描述：统计分析接口
 */
public interface StatisticsStoreSummarizeService extends IBaseService<StatisticsStoreSummarize, Integer> {
    /**
     * Takes no inputs and returns nothing, so any result must be left outside the call.
     */
    void countStoreAnalyze() throws Exception;


    ResponseInfo storeSummarize(Date begin, Date finish) throws Exception;

    /**
     * Pairs a type code with the date range and paging, and reports failure as GlobalException
     * rather than Exception.
     */
    ResponseInfo getExchangePage(Integer type, Date startTime, Date endTime, Pageable pageable) throws GlobalException;

    List<StatisticsStoreCategory> getCategoryList(Date startDate, Date endDate) throws GlobalException;

    ResponseInfo getAreaList(Date startTime, Date endTime) throws GlobalException;


    ResponseInfo introduce() throws Exception;

    ResponseInfo storeintroduce(Date date) throws Exception;

    ResponseInfo storeOrderintroduce(Integer storeId) throws Exception;


    ResponseInfo transaction(Integer store_id) throws Exception;

    /**
     * update_flag is a Boolean object, so callers may pass null as well as true or false.
     */
    ResponseInfo service(Integer store_id, Boolean update_flag) throws Exception;

    ResponseInfo promote(Integer store_id) throws Exception;

    /**
     * This and the methods below get only the request, so they must read their parameters from it
     * rather than from typed arguments.
     */
    ResponseInfo target(HttpServletRequest request) throws Exception;


    ResponseInfo trancation(HttpServletRequest request) throws Exception;

    ResponseInfo activity(HttpServletRequest request) throws Exception;

    ResponseInfo activityuser(HttpServletRequest request) throws Exception;

    ResponseInfo fluxdata(HttpServletRequest request) throws Exception;

    ResponseInfo pagedata(HttpServletRequest request) throws Exception;

    ResponseInfo selldata(HttpServletRequest request) throws Exception;

    ResponseInfo productinfo(HttpServletRequest request) throws Exception;


}
