package com.cyvotra.statistics.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.StatisticsFlux;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：统计分析接口
 */
public interface StatisticsFluxService extends IBaseService<StatisticsFlux, Integer> {

    /**
     * 保存流量
     *
     * @throws GlobalException
     */
    void saveFlux() throws GlobalException;

    /**
     * 获取流量
     *
     * @return
     * @throws GlobalException
     */
    Map<String, Object> getFlux(Date startDate, Date endDate) throws GlobalException;

    /**
     * 获取页面统计数据
     *
     * @param startDate
     * @param endDate
     * @return
     * @throws GlobalException
     */
    Map<String, Object> getPageData(Date startDate, Date endDate) throws GlobalException;

    /**
     * 方法描述：获取客户来源统计数据
     *
     * @param startDate
     * @param endDate
     * @return
     * @throws GlobalException
     */
    List<Map<String, Object>> getVisitSource(Date startDate, Date endDate) throws GlobalException;

    /**
     * 流量概况
     *
     * @return
     * @throws GlobalException
     */
    Map<String, Object> getOverview(Date startDate) throws GlobalException;

    /**
     * 当日数据
     *
     * @param startDate
     * @param endDate
     * @throws GlobalException
     */
    List<StatisticsFlux> getTodayData(Date startDate, Date endDate) throws GlobalException;
}
