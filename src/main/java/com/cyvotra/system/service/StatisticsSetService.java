/*
 * Declares the StatisticsSet service with one extra settings update.
 */
package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.system.domain.StatisticsSet;
import com.cyvotra.system.domain.dto.StatisticsSetDto;

public interface StatisticsSetService extends IBaseService<StatisticsSet, Integer> {
	/**
	 * Takes a StatisticsSetDto rather than the entity and reports the outcome as a ResponseInfo.
	 */
	ResponseInfo updateSet(StatisticsSetDto statisticsSetDto) throws GlobalException;
}
