package com.cyvotra.statistics.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.statistics.domain.StatisticsStoreArea;

/**
 * 文件描述：统计分析接口
 */
public interface StatisticsStoreAreaService extends IBaseService<StatisticsStoreArea, Integer> {
}
