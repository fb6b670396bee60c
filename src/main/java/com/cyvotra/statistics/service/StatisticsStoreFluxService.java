package com.cyvotra.statistics.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.StatisticsStoreFlux;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：统计分析接口
 */
public interface StatisticsStoreFluxService extends IBaseService<StatisticsStoreFlux, Integer> {

    /**
     * 保存店铺流量
     *
     * @throws GlobalException
     */
    void saveStoreFlux() throws GlobalException;

    /**
     * 获取店铺流量
     *
     * @return
     * @throws GlobalException
     */
    Map<String, Object> getFlux(Date startDate, Date endDate, Integer storeId) throws GlobalException;

    /**
     * 获取店铺页面统计数据
     *
     * @param startDate
     * @param endDate
     * @param storeId
     * @return
     * @throws GlobalException
     */
    Map<String, Object> getPageData(Date startDate, Date endDate, Integer storeId) throws GlobalException;

    /**
     * 获取店铺客户来源统计数据
     *
     * @param startDate
     * @param endDate
     * @param storeId
     * @return
     * @throws GlobalException
     */
    List<Map<String, Object>> getVisitSource(Date startDate, Date endDate, Integer storeId) throws GlobalException;

    /**
     * 获取店铺当日数据
     *
     * @param startDate
     * @param endDate
     * @param storeId
     * @return
     */
    List<StatisticsStoreFlux> getTodayData(Date startDate, Date endDate, Integer storeId) throws GlobalException;
}
