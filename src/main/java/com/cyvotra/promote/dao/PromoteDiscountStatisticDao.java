/*
 * DAO for promotion discount statistics that can also list all statistic rows belonging to one
 * promotion id.
 */
package com.cyvotra.promote.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.promote.domain.PromoteDiscountStatistic;

import java.util.List;

/**
 * 促销折扣统计Dao
 */
public interface PromoteDiscountStatisticDao extends IBaseDao<PromoteDiscountStatistic, Integer> {

	List<PromoteDiscountStatistic> findByPromoteId(Integer promoteId);

}
