/*
 * Declares a service that counts exchange data by area for one store over a date range.
 */
package com.cyvotra.statistics.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.statistics.domain.StatisticsExchangeArea;

import java.util.Date;
import java.util.List;

/**
 * 文件描述：统计分析接口
 */
public interface StatisticsExchangeAreaService extends IBaseService<StatisticsExchangeArea, Integer> {
    /**
     * Declared with the broad checked Exception, unlike the GlobalException used by other services
     * here.
     */
    List<StatisticsExchangeArea> countArea(Integer store_id, Date begin, Date finish) throws Exception;
}
