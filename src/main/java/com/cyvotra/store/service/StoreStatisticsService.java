package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.domain.StoreStatistics;

import java.util.List;

/**
 * 店铺统计服务 (scores, experience, collections and sales per store).
 */
public interface StoreStatisticsService extends IBaseService<StoreStatistics, Integer> {

	/**
	 * 批量修改店铺统计
	 * @param sList
	 * @throws GlobalException
	 */
	void updateList(List<StoreStatistics> sList) throws GlobalException;
}
