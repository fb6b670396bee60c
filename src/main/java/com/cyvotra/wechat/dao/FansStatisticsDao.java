/*
 * Reads daily fan statistics rows for one app within a date range, using JPQL that skips
 * soft-deleted rows.
 */
package com.cyvotra.wechat.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.wechat.domain.FansStatistics;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

public interface FansStatisticsDao extends IBaseDao<FansStatistics, Integer> {
	/**
	 * BETWEEN includes both ends, so the start and end dates are both returned, in ascending
	 * statisticsDate order.
	 */
	@Query("select bean from FansStatistics bean where 1 = 1 and bean.appId=?1 and bean.hasDeleted=false and  statisticsDate BETWEEN ?2 AND ?3 order by statisticsDate")
	public List<FansStatistics> selectFans(String appId,String start,String end);
	
	/**
	 * Runs the same query as selectFans but returns a single entity, so the range must match no
	 * more than one row.
	 */
	@Query("select bean from FansStatistics bean where 1 = 1 and bean.appId=?1 and bean.hasDeleted=false and  statisticsDate BETWEEN ?2 AND ?3 order by statisticsDate")
	public FansStatistics selectFansCount(String appId,String start,String end);

}
