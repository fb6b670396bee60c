package com.cyvotra.statistics.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.statistics.domain.StatisticsStoreCategory;

/**
 * 文件描述：统计分析接口
 */
public interface StatisticsStoreCategoryService extends IBaseService<StatisticsStoreCategory, Integer> {
}
