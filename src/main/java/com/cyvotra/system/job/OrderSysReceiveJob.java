/*
 * Confirms receipt of one order when its deadline fires. Each run fetches the order service from
 * the application context, reads the order id from the "params" entry of the merged job data,
 * calls confirmOrder with it and logs how long the run took.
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
 * 定时任务调度处理: 确认收货期限已到, 系统自动确认收货 (JobFactory.createOrderSysReceiveJob, params = 订单id)
 */
public class OrderSysReceiveJob implements IBaseJob {

	private Logger logger = LoggerFactory.getLogger(OrderSysReceiveJob.class);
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
		JobDataMap map = context.getMergedJobDataMap();
		logger.info("Running Job name : {} ", map.getString("name"));
		long startTime = System.currentTimeMillis();
		try {
			// confirmOrder refuses an order that is no longer waiting for receipt.
			orderControlService.confirmOrder(Integer.valueOf(map.get("params").toString()));
		} catch (Exception e) {
			// A missing or non-numeric params value, or a refusal from confirmOrder, is only
			// logged by its message, so the scheduler sees the run end normally.
			logger.error(e.getMessage());
		}
		long endTime = System.currentTimeMillis(); //获取结束时间
		logger.info(">>>>>>>>>>>>> Running Job has been completed , cost time :  " + (endTime - startTime) + "ms\n");
	}

}
