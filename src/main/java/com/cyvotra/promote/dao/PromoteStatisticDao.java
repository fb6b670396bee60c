package com.cyvotra.promote.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.promote.domain.PromoteStatistic;

/**
 * 促销统计Dao
 */
public interface PromoteStatisticDao extends IBaseDao<PromoteStatistic, Integer> {

}
