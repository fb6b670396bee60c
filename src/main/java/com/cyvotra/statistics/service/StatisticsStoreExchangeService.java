package com.cyvotra.statistics.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.statistics.domain.StatisticsStoreExchange;

import java.util.Date;

import org.springframework.data.domain.Pageable;

/**
 * 文件描述：统计分析接口
 */
public interface StatisticsStoreExchangeService extends IBaseService<StatisticsStoreExchange, Integer> {

    /**
     * 交易详情列表分页
     * @param storeId
     * @param startDate
     * @param endDate
     * @param pageable
     * @return
     * @throws GlobalException
     */
    ResponseInfo pageInfo(Integer storeId, Date startDate, Date endDate, Pageable pageable) throws GlobalException;
}
