/*
 * Tests bond jobs run through SysJobService against a live Quartz Scheduler and the database. Each
 * test makes a new self-run store and bond detail, builds a one-shot cron for a moment a few
 * seconds away with SysJobUtil.createOrderCron, and adds the job. It then polls the detail's
 * disabled flag with waitDisabled until the flag turns true or a deadline passes. The service's
 * stored job row and the scheduler's trigger are checked side by side. A restart is reproduced by
 * deleting the Quartz jobs and calling scheduleAtStart, and the last test compares the system
 * jobs' triggers with the job.cron.<class name> properties.
 */
package com.cyvotra.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Date;
import java.util.UUID;

import com.cyvotra.BaseTest;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreBondDetail;
import com.cyvotra.store.domain.StoreLevel;
import com.cyvotra.store.service.StoreBondDetailService;
import com.cyvotra.store.service.StoreLevelService;
import com.cyvotra.store.service.StoreService;
import com.cyvotra.system.domain.SysJob;
import com.cyvotra.system.job.AccountBondJob;
import com.cyvotra.system.job.ProductLuceneJob;
import com.cyvotra.system.job.ProductStatisticJob;
import com.cyvotra.system.job.SearchWordJob;
import com.cyvotra.system.job.SysJobUtil;
import com.cyvotra.system.job.SystemStatisticsJob;
import com.cyvotra.system.job.factory.JobFactory;
import com.cyvotra.system.service.SysJobService;
import com.cyvotra.system.service.impl.SysJobServiceImpl;

import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.Trigger.TriggerState;
import org.quartz.TriggerKey;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;

/**
 * J2: jobs added through SysJobService fire at their time with their params (an AccountBondJob
 * disables the bond detail of its params), a paused job does not, a job survives a restart (a
 * paused one whose time passed meanwhile stays paused until resumed), and the system jobs are
 * scheduled from the start.
 */
public class SysJobTest extends BaseTest {

	@Autowired
	private SysJobService sysJobService;
	/**
	 * The implementation bean is used only to call scheduleAtStart directly, as the program's
	 * start would.
	 */
	@Autowired
	private SysJobServiceImpl sysJobServiceImpl;
	/**
	 * The scheduler the service registers into; tests read its triggers and delete jobs from it
	 * directly.
	 */
	@Autowired
	private Scheduler scheduler;
	@Autowired
	private Environment environment;
	@Autowired
	private StoreService storeService;
	@Autowired
	private StoreLevelService storeLevelService;
	@Autowired
	private StoreBondDetailService storeBondDetailService;

	@Test
	public void jobFiresAtItsTimeWithItsParams() throws Exception {
		StoreBondDetail detail = bondDetail();
		// The fire time is 4 s ahead, well inside the 15 s that waitDisabled allows below.
		SysJob job = JobFactory.createBondJob(detail.getId(), SysJobUtil.createOrderCron(new Date(System.currentTimeMillis() + 4000)));
		sysJobService.addJob(job);
		// The stored row's params are the bond detail id as text, which ties the job to this
		// detail.
		assertEquals(detail.getId().toString(), sysJobService.findByName(job.getName()).getParams());
		// The flag starts false, so a later true can only come from the job's run.
		assertFalse(storeBondDetailService.findById(detail.getId()).getDisabled());

		assertTrue(waitDisabled(detail, 15000));
		// a job that has run for the last time keeps no row
		Thread.sleep(500);
		assertNull(sysJobService.findByName(job.getName()));
	}

	@Test
	public void pausedJobDoesNotFireUntilResumed() throws Exception {
		StoreBondDetail detail = bondDetail();
		SysJob job = JobFactory.createBondJob(detail.getId(), SysJobUtil.createOrderCron(new Date(System.currentTimeMillis() + 3000)));
		sysJobService.addJob(job);
		// The pause comes right after the add, before the 3 s fire time.
		sysJobService.jobPause(job);
		// Six seconds is twice the delay, so a fire despite the pause would show up.
		assertFalse(waitDisabled(detail, 6000));
		// A paused job is stored with status false on its row.
		assertFalse(sysJobService.findByName(job.getName()).getStatus());

		// By now the fire time has passed; the job must still fire within 10 s after the resume,
		// so the missed time is not dropped.
		sysJobService.jobResume(job);
		assertTrue(waitDisabled(detail, 10000));
	}

	@Test
	public void jobSurvivesRestart() throws Exception {
		StoreBondDetail detail = bondDetail();
		// The 8 s delay leaves room for the deletes, the 3 s sleep and the reload before this job
		// is due.
		SysJob job = JobFactory.createBondJob(detail.getId(), SysJobUtil.createOrderCron(new Date(System.currentTimeMillis() + 8000)));
		sysJobService.addJob(job);
		StoreBondDetail pausedDetail = bondDetail();
		// The 2 s delay falls inside the 3 s sleep below, so this job's time passes while the jobs
		// are out of the scheduler.
		SysJob paused = JobFactory.createBondJob(pausedDetail.getId(), SysJobUtil.createOrderCron(new Date(System.currentTimeMillis() + 2000)));
		sysJobService.addJob(paused);
		sysJobService.jobPause(paused);
		// the RAM job store loses the jobs on a restart: the start reloads them from their rows; the
		// paused job's time passes while the program is down
		scheduler.deleteJob(JobKey.jobKey(job.getName(), job.getGroupName()));
		scheduler.deleteJob(JobKey.jobKey(paused.getName(), paused.getGroupName()));
		// Proves the job is gone from the scheduler, so finding it again later is due to
		// scheduleAtStart alone.
		assertFalse(sysJobService.checkJobExist(job));
		Thread.sleep(3000);
		// Rebuilds the scheduler's jobs from the stored rows, as at program start.
		sysJobServiceImpl.scheduleAtStart();
		assertTrue(sysJobService.checkJobExist(job));
		assertTrue(waitDisabled(detail, 15000));
		// the paused job is kept, with its row, until it is resumed; then it fires once
		assertFalse(storeBondDetailService.findById(pausedDetail.getId()).getDisabled());
		assertFalse(sysJobService.findByName(paused.getName()).getStatus());
		sysJobService.jobResume(paused);
		assertTrue(waitDisabled(pausedDetail, 10000));
		Thread.sleep(500);
		assertNull(sysJobService.findByName(paused.getName()));
	}

	@Test
	public void jobWhoseTimeHasPassedFiresAtOnceWithoutRow() throws Exception {
		StoreBondDetail detail = bondDetail();
		// The cron is built from a time 60 s in the past.
		SysJob job = JobFactory.createBondJob(detail.getId(), SysJobUtil.createOrderCron(new Date(System.currentTimeMillis() - 60000)));
		sysJobService.addJob(job);
		// No row is kept for a job whose time has already passed, yet it must still fire within 5
		// s.
		assertNull(sysJobService.findByName(job.getName()));
		assertTrue(waitDisabled(detail, 5000));
	}

	@Test
	public void rescheduleKeepsPauseAndDeleteRemoves() throws Exception {
		// One hour ahead, so the job cannot fire during the test.
		SysJob job = JobFactory.createBondJob(bondDetail().getId(), SysJobUtil.createOrderCron(new Date(System.currentTimeMillis() + 3600000)));
		sysJobService.addJob(job);
		sysJobService.jobPause(job);
		job.setCron(SysJobUtil.createOrderCron(new Date(System.currentTimeMillis() + 7200000)));
		sysJobService.jobReschedule(job);
		TriggerKey key = TriggerKey.triggerKey(job.getName(), job.getGroupName());
		// Rescheduling must leave the trigger paused.
		assertEquals(TriggerState.PAUSED, scheduler.getTriggerState(key));
		assertEquals(job.getCron(), ((CronTrigger) scheduler.getTrigger(key)).getCronExpression());
		SysJob row = sysJobService.findByName(job.getName());
		// The row follows the new cron and keeps status false.
		assertEquals(job.getCron(), row.getCron());
		assertFalse(row.getStatus());

		sysJobService.jobDelete(job);
		assertFalse(sysJobService.checkJobExist(job));
		assertNull(sysJobService.findByName(job.getName()));
	}

	@Test
	public void systemJobsAreScheduledFromTheStart() throws Exception {
		for (Class<?> jobClass : new Class<?>[] { SystemStatisticsJob.class, ProductStatisticJob.class, ProductLuceneJob.class, SearchWordJob.class }) {
			// Each system job is keyed by its class's simple name in the group "SystemJobGroup".
			JobKey key = JobKey.jobKey(jobClass.getSimpleName(), "SystemJobGroup");
			assertEquals(jobClass, scheduler.getJobDetail(key).getJobClass());
			// Only the first trigger is checked, and it is cast to CronTrigger.
			CronTrigger trigger = (CronTrigger) scheduler.getTriggersOfJob(key).get(0);
			assertEquals(environment.getProperty("job.cron." + jobClass.getSimpleName()), trigger.getCronExpression());
		}
	}

	/**
	 * Polls every 250 ms until the deadline and returns true at the first read that shows the
	 * detail disabled, false on timeout; for example, millis 6000 allows about 24 reads.
	 */
	private boolean waitDisabled(StoreBondDetail detail, long millis) throws Exception {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(250)) {
			if (storeBondDetailService.findById(detail.getId()).getDisabled()) {
				return true;
			}
		}
		return false;
	}

	/** A live bond detail of a new self-run store. */
	private StoreBondDetail bondDetail() throws Exception {
		// Ten hex characters of a UUID keep store names and user names apart across runs.
		String rnd = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
		// A level of type LEVEL_TYPE_SELFSHOP is made only when none exists, so repeated runs add
		// at most one.
		if (storeLevelService.getStoreLevelList().stream().noneMatch(l -> StoreLevel.LEVEL_TYPE_SELFSHOP.equals(l.getLevelType()))) {
			StoreLevel level = new StoreLevel();
			level.setLevelName("self" + rnd);
			level.setLevelType(StoreLevel.LEVEL_TYPE_SELFSHOP);
			level.setExp(0);
			storeLevelService.save(level);
		}
		Store store = new Store();
		store.setStoreName("jb" + rnd);
		store.setStoreUsername("jb" + rnd);
		store.setMemberUsername("jbm" + rnd);
		store.setpStr("pass1234");
		store.setContactName("jb" + rnd);
		// The hash remainder lies strictly between -100000000 and 100000000; Math.abs makes it
		// non-negative and %08d pads it to eight digits. A remainder of 42 gives "13700000042",
		// always eleven digits.
		store.setContactMobile("137" + String.format("%08d", Math.abs(rnd.hashCode() % 100000000)));
		store.setContactMail("jb" + rnd + "@cyvotra.test");
		storeService.saveSelfStore(store);
		StoreBondDetail detail = new StoreBondDetail();
		// The new store's id is read back by its unique name.
		detail.setStoreId(storeService.findByStorename("jb" + rnd).getId());
		detail.setBondBalance(BigDecimal.ZERO);
		detail.setDisabled(false);
		// The saved entity is returned because it carries the generated id that the tests pass to
		// the jobs.
		return storeBondDetailService.save(detail);
	}
}
