/*
 * Declares a no-argument exchange analysis job plus five store reports. Each report takes a store
 * id and a begin/finish date range and returns ResponseInfo.
 */
package com.cyvotra.statistics.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.statistics.domain.StatisticsExchangeSummarize;

import java.util.Date;

/**
 * 文件描述：统计分析接口
 */
public interface StatisticsExchangeSummarizeService extends IBaseService<StatisticsExchangeSummarize, Integer> {
    /**
     * Takes no inputs and returns nothing, so its work can only take effect outside the call
     * itself.
     */
    void countExchangeAnalyze() throws Exception;

    /**
     * The remaining methods share this store-and-range signature and differ only in which report
     * they build.
     */
    ResponseInfo getExchange(Integer store_id, Date begin, Date finish) throws Exception;

    ResponseInfo orderpeople(Integer store_id, Date begin, Date finish) throws Exception;

    ResponseInfo channel(Integer store_id, Date begin, Date finish) throws Exception;

    ResponseInfo moneyInfo(Integer store_id, Date begin, Date finish) throws Exception;

    ResponseInfo area(Integer store_id, Date begin, Date finish) throws Exception;
}
