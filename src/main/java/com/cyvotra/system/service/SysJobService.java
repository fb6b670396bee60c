package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.SysJob;

/**
 * 定时任务服务: schedules SysJobs with the scheduler. A job is known to the scheduler by its name
 * and groupName. The scheduler calls also keep the job's SysJob row (one live row per name), from
 * which the jobs are scheduled again when the program starts; a job that has run for the last
 * time has its row deleted.
 */
public interface SysJobService extends IBaseService<SysJob, Integer> {

	/**
	 * 添加任务: schedules the job's class on its cron, with its params and name in the job data,
	 * and saves its row (the live row of the same name, if any, is overwritten and its id set on
	 * job). A cron whose time has passed fires once at once, and keeps no row; a job whose
	 * status is false is scheduled paused.
	 * 
	 * @param job 任务
	 * @throws GlobalException when the job cannot be scheduled
	 */
	void addJob(SysJob job) throws GlobalException;

	/**
	 * 删除任务: removes the job with the same name and group from the scheduler and deletes its
	 * row.
	 * 
	 * @param job 任务
	 * @throws GlobalException when the scheduler fails
	 */
	void jobDelete(SysJob job) throws GlobalException;

	/**
	 * 修改任务时间: reschedules the job with the same name and group on the job's cron (schedules it
	 * when the scheduler does not hold it) and saves the cron on its row; a paused job stays
	 * paused.
	 * 
	 * @param job 任务
	 * @throws GlobalException when the job cannot be rescheduled
	 */
	void jobReschedule(SysJob job) throws GlobalException;

	/**
	 * 暂停任务: pauses the job with the same name and group; its row's status becomes false.
	 * 
	 * @param job 任务
	 * @throws GlobalException when the scheduler fails
	 */
	void jobPause(SysJob job) throws GlobalException;

	/**
	 * 恢复任务: resumes the job with the same name and group; its row's status becomes true.
	 * 
	 * @param job 任务
	 * @throws GlobalException when the scheduler fails
	 */
	void jobResume(SysJob job) throws GlobalException;

	/**
	 * 任务是否存在
	 * 
	 * @param job 任务
	 * @return true when the scheduler holds a job with the same name and group
	 * @throws GlobalException when the scheduler fails
	 */
	boolean checkJobExist(SysJob job) throws GlobalException;

	/**
	 * 根据任务名称查询未删除的任务
	 * 
	 * @param name 任务名称
	 * @return 任务 (the newest live row of the name), null when there is none
	 * @throws GlobalException
	 */
	SysJob findByName(String name) throws GlobalException;
}
