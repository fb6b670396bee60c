package com.cyvotra.statistics.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.statistics.dao.StatisticsStoreAreaDao;
import com.cyvotra.statistics.domain.StatisticsStoreArea;
import com.cyvotra.statistics.service.StatisticsStoreAreaService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* ServiceImpl 店铺分布统计Service实现
*/
@Service
@Transactional
public class StatisticsStoreAreaServiceImpl extends BaseServiceImpl<StatisticsStoreArea, StatisticsStoreAreaDao,Integer> implements StatisticsStoreAreaService{

}
