package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.domain.StatisticsSet;

/**
 * 统计规则DAO
 *
 *
 */
public interface StatisticsSetDao extends IBaseDao<StatisticsSet,Integer>{

}
