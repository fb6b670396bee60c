package com.cyvotra.statistics.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.statistics.domain.StatisticsStoreArea;

import org.springframework.stereotype.Repository;

/**
*
* @描述 列表区域统计表DAO实现类
*
**/
@Repository
public class StatisticsStoreAreaDaoImpl extends BaseDao<StatisticsStoreArea> {

}
