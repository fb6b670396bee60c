package com.cyvotra.promote.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.promote.dao.ext.PromoteProductStatisticDaoExt;
import com.cyvotra.promote.domain.PromoteProductStatistic;

/**
 * 促销活动商品统计Dao
 */
public interface PromoteProductStatisticDao extends IBaseDao<PromoteProductStatistic, Integer>, PromoteProductStatisticDaoExt {

}
