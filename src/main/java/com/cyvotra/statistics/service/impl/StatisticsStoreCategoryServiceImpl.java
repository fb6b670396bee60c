package com.cyvotra.statistics.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.statistics.dao.StatisticsStoreCategoryDao;
import com.cyvotra.statistics.domain.StatisticsStoreCategory;
import com.cyvotra.statistics.service.StatisticsStoreCategoryService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* ServiceImpl 店铺分类统计Service实现
*/
@Service
@Transactional
public class StatisticsStoreCategoryServiceImpl extends BaseServiceImpl<StatisticsStoreCategory, StatisticsStoreCategoryDao,Integer> implements StatisticsStoreCategoryService{

}
