package com.cyvotra.statistics.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.StatisticsProductTotalInfo;

import java.util.Date;
import java.util.Map;

/**
 * 文件描述：统计分析接口
 */
public interface StatisticsProductTotalInfoService extends IBaseService<StatisticsProductTotalInfo, Integer> {
    /**
     * 获取商品统计信息
     *
     * @param startDate
     * @param endDate
     * @return
     * @throws GlobalException
     */
    StatisticsProductTotalInfo getTotalInfoByDate(Date startDate, Date endDate) throws GlobalException;

    /**
     * 商品趋势
     *
     * @param startDate
     * @param endDate
     * @return
     * @throws Exception
     */
    Map<String, Object> productTrend(Date startDate, Date endDate) throws Exception;
}
