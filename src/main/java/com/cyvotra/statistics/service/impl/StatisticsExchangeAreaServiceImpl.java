/*
 * Service for StatisticsExchangeArea rows; its one added method passes a store id and time range
 * straight to the DAO's countAreas query and returns that query's rows unchanged.
 */
package com.cyvotra.statistics.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.statistics.dao.StatisticsExchangeAreaDao;
import com.cyvotra.statistics.domain.StatisticsExchangeArea;
import com.cyvotra.statistics.service.StatisticsExchangeAreaService;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class StatisticsExchangeAreaServiceImpl extends BaseServiceImpl<StatisticsExchangeArea, StatisticsExchangeAreaDao, Integer>
		implements StatisticsExchangeAreaService {

	@Override
	public List<StatisticsExchangeArea> countArea(Integer storeId, Date startTime, Date endTime ) throws Exception {

		// Arguments reach the DAO in the order store, start, end.
		return dao.countAreas(storeId,startTime,endTime);
	}

}
