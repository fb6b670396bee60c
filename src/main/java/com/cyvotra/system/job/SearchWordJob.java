/*
 * Scheduled job whose execute does nothing: each run returns at once, reading no context and
 * touching no data.
 */
package com.cyvotra.system.job;

import com.cyvotra.common.base.scheduler.IBaseJob;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * 描述: 更新搜索热词任务
 */
public class SearchWordJob implements IBaseJob {

	

	@Override
	public void execute(JobExecutionContext context)
			throws JobExecutionException {
		
		
	}

}
