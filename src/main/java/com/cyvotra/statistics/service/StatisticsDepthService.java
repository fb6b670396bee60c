package com.cyvotra.statistics.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.StatisticsDepth;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 文件描述：统计分析接口
 */
public interface StatisticsDepthService extends IBaseService<StatisticsDepth, Integer> {
    /**
     * 方法描述：保存访问深度
     */
    void saveDepth() throws GlobalException;

    /**
     * 方法描述：统计访问深度
     *
     * @return
     * @throws GlobalException
     */
    Map<String, Object> getVisitDepth(Date startDate, Date endDate) throws GlobalException;

    /**
     * 获取访问深度ids
     *
     * @return
     * @throws GlobalException
     */
    List<Integer> getDepthIds(Date startDate, Date endDate) throws GlobalException;
}
