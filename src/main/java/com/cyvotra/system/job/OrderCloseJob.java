/*
 * Runs as a Quartz job that closes one order once its payment deadline has passed. It fetches the
 * order service, reads the order id from the merged job data, calls closeOrder and logs the
 * elapsed time.
 */
package com.cyvotra.system.job;

import com.cyvotra.common.base.scheduler.IBaseJob;
import com.cyvotra.common.web.ApplicationContextProvider;
import com.cyvotra.order.service.OrderControlService;

import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 定时任务调度处理: 订单超时未付款, 系统自动关闭订单 (JobFactory.createOrderCloseJob, params = 订单id)
 */
public class OrderCloseJob implements IBaseJob {

	private Logger logger = LoggerFactory.getLogger(OrderCloseJob.class);
	private OrderControlService orderControlService;

	/**
	 * 初始化操作
	 */
	private void initService() {
		orderControlService = ApplicationContextProvider.getBean(OrderControlService.class);
	}

	@Override
	public void execute(JobExecutionContext context)
			throws JobExecutionException {
		initService();
		// The merged map combines job-detail and trigger data, with trigger values winning, so
		// params may come from either.
		JobDataMap map = context.getMergedJobDataMap();
		logger.info("Running Job name : {} ", map.getString("name"));
		long startTime = System.currentTimeMillis();
		try {
			// closeOrder only closes an order that is still waiting for payment.
			orderControlService.closeOrder(Integer.valueOf(map.get("params").toString()));
		} catch (Exception e) {
			// Only the message is logged and nothing is rethrown, so Quartz treats the run as
			// finished even on a bad id or a failed close.
			logger.error(e.getMessage());
		}
		long endTime = System.currentTimeMillis(); //获取结束时间
		logger.info(">>>>>>>>>>>>> Running Job has been completed , cost time :  " + (endTime - startTime) + "ms\n");
	}

}
