package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.JobExceptionInfo;
import com.cyvotra.common.jpa.SearchFilter;
import com.cyvotra.system.dao.SysJobDao;
import com.cyvotra.system.domain.SysJob;
import com.cyvotra.system.job.ProductLuceneJob;
import com.cyvotra.system.job.ProductStatisticJob;
import com.cyvotra.system.job.SearchWordJob;
import com.cyvotra.system.job.SystemStatisticsJob;
import com.cyvotra.system.service.SysJobService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.quartz.CronExpression;
import org.quartz.CronScheduleBuilder;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.Trigger.CompletedExecutionInstruction;
import org.quartz.TriggerBuilder;
import org.quartz.listeners.TriggerListenerSupport;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.event.ApplicationReadyEvent;
import org.springframework.context.event.EventListener;
import org.springframework.core.env.Environment;
import org.springframework.data.domain.Sort;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.util.ClassUtils;

/**
 * 定时任务服务实现 on the Quartz scheduler (RAM store). The SysJob rows keep the jobs across a
 * restart: once the program has started, every live row is scheduled again, and the jobs that no
 * code schedules (nightly statistics, product statistics, index retry, search words) are scheduled
 * on the crons of the job.cron.* settings.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class SysJobServiceImpl extends BaseServiceImpl<SysJob, SysJobDao, Integer> implements SysJobService {

	private static final Logger LOGGER = LoggerFactory.getLogger(SysJobServiceImpl.class);

	/** The jobs scheduled at start from the job.cron.&lt;simple class name&gt; settings. */
	private static final Class<?>[] STARTUP_JOBS = { SystemStatisticsJob.class, ProductStatisticJob.class,
			ProductLuceneJob.class, SearchWordJob.class };

	private static final String GROUP_NAME_STARTUP = "SystemJobGroup";

	@Autowired
	private Scheduler scheduler;
	@Autowired
	private Environment environment;

	/**
	 * A job whose trigger has fired for the last time (a one-time order job) has its rows deleted.
	 */
	@PostConstruct
	public void listenForLastRun() throws Exception {
		scheduler.getListenerManager().addTriggerListener(new TriggerListenerSupport() {
			@Override
			public String getName() {
				return "SysJobLastRunListener";
			}

			@Override
			public void triggerComplete(Trigger trigger, JobExecutionContext context,
					CompletedExecutionInstruction instruction) {
				if (trigger.getNextFireTime() == null) {
					for (SysJob row : rows(trigger.getKey().getName())) {
						row.setHasDeleted(true);
						dao.save(row);
					}
				}
			}
		});
	}

	/**
	 * Runs when the context is ready (so jobs that fetch their beans statically find them): the
	 * startup jobs, unless a live row runs the same class, then every live row, oldest first.
	 */
	@EventListener(ApplicationReadyEvent.class)
	public void scheduleAtStart() {
		List<SysJob> rows = dao.findAll(SearchFilter.spec((Map<String, String[]>) null, SysJob.class, true),
				Sort.by("id"));
		Set<String> classPaths = new HashSet<String>();
		for (SysJob row : rows) {
			classPaths.add(row.getClassPath());
		}
		List<SysJob> jobs = new ArrayList<SysJob>();
		for (Class<?> jobClass : STARTUP_JOBS) {
			if (!classPaths.contains(jobClass.getName())) {
				SysJob job = new SysJob();
				job.setName(jobClass.getSimpleName());
				job.setGroupName(GROUP_NAME_STARTUP);
				job.setClassPath(jobClass.getName());
				job.setCron(environment.getRequiredProperty("job.cron." + jobClass.getSimpleName()));
				job.setStatus(true);
				jobs.add(job);
			}
		}
		jobs.addAll(rows);
		for (SysJob job : jobs) {
			try {
				schedule(job);
			} catch (GlobalException e) {
				LOGGER.error("任务 {} 未能调度: {}", job.getName(), e.getMessage());
			}
		}
	}

	@Override
	public void addJob(SysJob job) throws GlobalException {
		if (schedule(job)) {
			keep(job);
		}
	}

	@Override
	public void jobDelete(SysJob job) throws GlobalException {
		try {
			scheduler.deleteJob(JobKey.jobKey(job.getName(), job.getGroupName()));
		} catch (Exception e) {
			throw new GlobalException(new JobExceptionInfo("删除任务失败", e));
		}
		for (SysJob row : rows(job.getName())) {
			super.delete(row);
		}
	}

	@Override
	public void jobReschedule(SysJob job) throws GlobalException {
		SysJob row = findByName(job.getName());
		if (row != null) {
			job.setStatus(row.getStatus());
		}
		if (schedule(job)) {
			keep(job);
		}
	}

	@Override
	public void jobPause(SysJob job) throws GlobalException {
		try {
			scheduler.pauseJob(JobKey.jobKey(job.getName(), job.getGroupName()));
		} catch (Exception e) {
			throw new GlobalException(new JobExceptionInfo("暂停任务失败", e));
		}
		setStatus(job.getName(), false);
	}

	/**
	 * A job kept without a trigger (paused when its time passed, see schedule) fires now.
	 */
	@Override
	public void jobResume(SysJob job) throws GlobalException {
		JobKey key = JobKey.jobKey(job.getName(), job.getGroupName());
		boolean waiting;
		try {
			scheduler.resumeJob(key);
			waiting = scheduler.checkExists(key) && scheduler.getTriggersOfJob(key).isEmpty();
		} catch (Exception e) {
			throw new GlobalException(new JobExceptionInfo("恢复任务失败", e));
		}
		setStatus(job.getName(), true);
		SysJob row = waiting ? findByName(job.getName()) : null;
		if (row != null) {
			schedule(row);
		}
	}

	@Override
	public boolean checkJobExist(SysJob job) throws GlobalException {
		try {
			return scheduler.checkExists(JobKey.jobKey(job.getName(), job.getGroupName()));
		} catch (Exception e) {
			throw new GlobalException(new JobExceptionInfo("查询任务失败", e));
		}
	}

	/**
	 * The newest live row: rows saved twice under one name (as an older start could leave the
	 * settlement job) do not make it fail.
	 */
	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public SysJob findByName(String name) throws GlobalException {
		List<SysJob> rows = rows(name);
		return rows.isEmpty() ? null : rows.get(rows.size() - 1);
	}

	/**
	 * The live rows of the name, oldest first.
	 */
	private List<SysJob> rows(String name) {
		Map<String, String[]> params = Collections.singletonMap("EQ_name_String", new String[] { name });
		return dao.findAll(SearchFilter.spec(params, SysJob.class, true), Sort.by("id"));
	}

	/**
	 * Saves the job as the row of its name (the newest live one, when there is one).
	 */
	private void keep(SysJob job) throws GlobalException {
		SysJob row = findByName(job.getName());
		if (row != null) {
			job.setId(row.getId());
			super.update(job);
		} else {
			super.save(job);
		}
	}

	private void setStatus(String name, boolean status) {
		for (SysJob row : rows(name)) {
			row.setStatus(status);
			dao.save(row);
		}
	}

	/**
	 * Puts the job on the scheduler in place of the job of the same key: its class (loaded without
	 * running its static initialiser), "params" and "name" in the job data, and a cron trigger, or
	 * a trigger that fires now when the cron has no time left. A job whose status is false is
	 * paused; when its cron has no time left, it is kept without a trigger until it is resumed.
	 *
	 * @return true for a cron trigger or a kept paused job, false for one that fires now (its row
	 *         is not kept: it may run before the caller's transaction stores the row, and then
	 *         nothing deletes it)
	 */
	@SuppressWarnings("unchecked")
	private boolean schedule(SysJob job) throws GlobalException {
		try {
			JobKey key = JobKey.jobKey(job.getName(), job.getGroupName());
			JobDetail detail = JobBuilder
					.newJob((Class<? extends Job>) ClassUtils.forName(job.getClassPath(), getClass().getClassLoader()))
					.withIdentity(key).usingJobData("params", job.getParams()).usingJobData("name", job.getName())
					.build();
			CronExpression cron = new CronExpression(job.getCron());
			boolean onCron = cron.getNextValidTimeAfter(new Date()) != null;
			TriggerBuilder<Trigger> trigger = TriggerBuilder.newTrigger().withIdentity(job.getName(), job.getGroupName());
			if (!onCron && Boolean.FALSE.equals(job.getStatus())) {
				scheduler.deleteJob(key);
				scheduler.addJob(detail, false, true);
				return true;
			}
			if (!onCron && TransactionSynchronizationManager.isSynchronizationActive()) {
				// A job that fires now starts once the caller's transaction has stored what it reads.
				TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
					@Override
					public void afterCommit() {
						try {
							scheduler.scheduleJob(detail, Collections.singleton(trigger.startNow().build()), true);
						} catch (SchedulerException e) {
							LOGGER.error("调度任务失败. 任务: {} {}", job.getName(), job.getClassPath(), e);
						}
					}
				});
				return false;
			}
			scheduler.scheduleJob(detail, Collections.singleton(onCron
					? trigger.withSchedule(CronScheduleBuilder.cronSchedule(cron)).build()
					: trigger.startNow().build()), true);
			if (Boolean.FALSE.equals(job.getStatus())) {
				scheduler.pauseJob(key);
			}
			return onCron;
		} catch (Exception e) {
			LOGGER.error("调度任务失败. 任务: {} {} {}", job.getName(), job.getClassPath(), job.getCron());
			throw new GlobalException(new JobExceptionInfo("调度任务失败", e));
		}
	}
}
