/*
 * Updates a home-page statistics interval setting from a DTO. It loads the stored entity by id and
 * splits the DTO's interval string at its first slash into a minimum and a maximum. It then copies
 * alias, sort number and setup type, and saves every field through the base service's updateAll.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.system.dao.StatisticsSetDao;
import com.cyvotra.system.domain.StatisticsSet;
import com.cyvotra.system.domain.dto.StatisticsSetDto;
import com.cyvotra.system.service.StatisticsSetService;

import org.apache.commons.lang.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 首页统计区间设置
 * 
 */
@Service
@Transactional
public class StatisticsSetServiceImpl extends BaseServiceImpl<StatisticsSet, StatisticsSetDao, Integer> implements StatisticsSetService {

	@Override
	public ResponseInfo updateSet(StatisticsSetDto setDto) throws GlobalException {
		StatisticsSet set = super.get(setDto.getId());
		String interval = setDto.getInterval();
		// For "10/50" this gives min 10 and max 50. For "10/" max is empty and is stored as null,
		// leaving the range open above. A string with no slash makes indexOf return -1, so
		// substring throws StringIndexOutOfBoundsException.
		String intervalMin = interval.substring(0, interval.indexOf("/"));
		String intervalMax = interval.substring(interval.indexOf("/") + 1, interval.length());
		set.setId(setDto.getId());
		set.setAlias(setDto.getAlias());
		set.setIntervalMin(Integer.parseInt(intervalMin));
		if(StringUtils.isNotBlank(intervalMax)){
			set.setIntervalMax(Integer.parseInt(intervalMax));
		}else{
			set.setIntervalMax(null);
		}
		set.setSortNum(setDto.getSortNum());
		set.setSetupType(setDto.getSetupType());
		return new ResponseInfo(super.updateAll(set));
	}

}
