package com.cyvotra.statistics.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.StatisticsArea;

import java.util.Date;
import java.util.Map;

/**
 * 文件描述：统计分析接口
 */
public interface StatisticsAreaService extends IBaseService<StatisticsArea, Integer> {

    /**
     * 保存访问区域
     *
     * @throws GlobalException
     */
    void saveFluxArea() throws GlobalException;

    /**
     * 获取地理位置分流统计
     *
     * @return
     * @throws GlobalException
     */
    Map<String, Object> getFluxArea(Date startDate, Date endDate) throws GlobalException;

    /**
     * 获取店铺访客来源区域
     */
    public Map<String, Object> getFluxAreaByStore(Date startDate, Date endDate, Integer storeId) throws GlobalException;

}
