/*
 * Runs six statistics tasks in turn as a scheduled Quartz job: members, traffic, products, product
 * categories, store analysis and trade analysis. The services are static fields filled from the
 * application context on the first run and shared by every instance. Nothing is passed between the
 * calls here, and each is started with no arguments.
 */
package com.cyvotra.system.job;

import com.cyvotra.common.base.scheduler.IBaseJob;
import com.cyvotra.common.web.ApplicationContextProvider;
import com.cyvotra.statistics.service.MemberStatisticsService;
import com.cyvotra.statistics.service.StatisticsExchangeSummarizeService;
import com.cyvotra.statistics.service.StatisticsFluxService;
import com.cyvotra.statistics.service.StatisticsProductCategoryService;
import com.cyvotra.statistics.service.StatisticsProductService;
import com.cyvotra.statistics.service.StatisticsStoreSummarizeService;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SystemStatisticsJob implements IBaseJob {

	private static final Logger LOGGER = LoggerFactory.getLogger(SystemStatisticsJob.class);

	/**
	 * Static, so all job instances share one set of beans; each field stays null until initService
	 * has run.
	 */
	private static StatisticsFluxService statisticsFluxService;
	private static StatisticsProductService statisticsProductService;
	private static StatisticsProductCategoryService statisticsProductCategoryService;
	private static MemberStatisticsService memberStatisticsService;
	private static StatisticsStoreSummarizeService storeSummarizeService;
	private static StatisticsExchangeSummarizeService exchangeSummarizeService;


	/**
	 * Looks the beans up on the first run, not in a static initialiser, so the class can be loaded
	 * before the Spring context is ready.
	 */
	private static synchronized void initService() {
		// Each field is looked up only while still null, so later runs reuse the first result.
		if(statisticsFluxService == null) {
			statisticsFluxService = ApplicationContextProvider.getBean(StatisticsFluxService.class);
		}
		if(statisticsProductService == null) {
			statisticsProductService = ApplicationContextProvider.getBean(StatisticsProductService.class);
		}
		if(statisticsProductCategoryService == null) {
			statisticsProductCategoryService = ApplicationContextProvider.getBean(StatisticsProductCategoryService.class);
		}
		if(memberStatisticsService == null) {
			memberStatisticsService = ApplicationContextProvider.getBean(MemberStatisticsService.class);
		}
		if(storeSummarizeService == null) {
			storeSummarizeService = ApplicationContextProvider.getBean(StatisticsStoreSummarizeService.class);
		}
		if(exchangeSummarizeService == null) {
			exchangeSummarizeService = ApplicationContextProvider.getBean(StatisticsExchangeSummarizeService.class);
		}
	}

	/**
	 * 定时统计：会员、流量、商品、商品分类、店铺分析、交易分析，各项失败互不影响
	 */
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		// Must come first, since every call below uses a static field it fills.
		initService();
		JobDataMap map = context.getMergedJobDataMap();
		LOGGER.info("Running Job name : {} ", map.getString("name"));

		// Only Exception is caught, so an Error thrown by any step ends the run and skips the
		// steps after it. Only the message is logged, without the stack trace.
		try {
			memberStatisticsService.saveMemberStatistics();
		} catch (Exception e) {
			LOGGER.error("统计会员失败,错误信息: {}", e.getMessage());
		}

		try {
			statisticsFluxService.saveFlux();
		} catch (Exception e) {
			LOGGER.error("流量统计失败,错误信息: {}", e.getMessage());
		}
		try {
			statisticsProductService.statisticsProductInfo();
		} catch (Exception e) {
			LOGGER.error("统计商品数据失败,错误信息: {}", e.getMessage());
		}

		try {
			statisticsProductCategoryService.statisticsProductCategoryInfo();
		} catch (Exception e) {
			LOGGER.error("统计商品分类数据失败,错误信息: {}", e.getMessage());
		}

		try {
			storeSummarizeService.countStoreAnalyze();
		} catch (Exception e) {
			LOGGER.error("统计店铺分析数据失败,错误信息: {}", e.getMessage());
		}

		try {
			exchangeSummarizeService.countExchangeAnalyze();
		} catch (Exception e) {
			LOGGER.error("统计交易分析数据失败,错误信息: {}", e.getMessage());
		}

	}

	/**
	 * Writes the full stack trace of t into an in-memory writer and returns it as one string, line
	 * breaks included.
	 */
	private String printStackTraceToString(Throwable t){
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw, true));
		return sw.getBuffer().toString();
	}

}
