/*
 * DAO for coupon statistics that can also fetch every statistic row for one promotion id.
 */
package com.cyvotra.promote.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.promote.domain.CouponStatistic;

import java.util.List;

/**
 * 优惠券统计Dao
 */
public interface CouponStatisticDao extends IBaseDao<CouponStatistic, Integer> {

	List<CouponStatistic> findByPromoteId(Integer promoteId);

}
