package com.cyvotra.promote.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.promote.dao.ext.PromoteStatisticDayDaoExt;
import com.cyvotra.promote.domain.PromoteStatisticDay;

/**
 * 活动统计数据Dao
 *
 */
public interface PromoteStatisticDayDao extends IBaseDao<PromoteStatisticDay, Integer>, PromoteStatisticDayDaoExt {

}
