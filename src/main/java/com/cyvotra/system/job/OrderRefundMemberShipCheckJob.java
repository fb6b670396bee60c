/*
 * Runs as a Quartz job for one refund whose buyer return-shipping deadline has passed: it reads
 * the refund id from the merged job data, loads the refund, and calls memberNotDeliver only while
 * its status is still RefundStatus_ToBeBuyerShip. The elapsed time is logged whatever the outcome.
 */
package com.cyvotra.system.job;

import com.cyvotra.common.base.scheduler.IBaseJob;
import com.cyvotra.common.web.ApplicationContextProvider;
import com.cyvotra.order.domain.OrderRefund;
import com.cyvotra.order.service.OrderRefundService;

import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 定时任务调度处理: 买家退货发货期限已到仍未发货, 系统按买家未发货处理 (卖家拒绝)
 * (JobFactory.createOrderRefundMemberShipCheckJob, params = 退款id)
 */
public class OrderRefundMemberShipCheckJob implements IBaseJob {

	private Logger logger = LoggerFactory.getLogger(OrderRefundMemberShipCheckJob.class);
	private OrderRefundService orderRefundService;

	/**
	 * 初始化操作
	 */
	private void initService() {
		// Looked up from the application context on each run instead of being injected into the
		// job.
		orderRefundService = ApplicationContextProvider.getBean(OrderRefundService.class);
	}

	@Override
	public void execute(JobExecutionContext context)
			throws JobExecutionException {
		initService();
		JobDataMap map = context.getMergedJobDataMap();
		logger.info("Running Job name : {} ", map.getString("name"));
		long startTime = System.currentTimeMillis();
		try {
			Integer refundId = Integer.valueOf(map.get("params").toString());
			OrderRefund refund = orderRefundService.findById(refundId);
			// Only a refund still waiting for that party is handled; once the party has acted
			// the step is not taken again.
			if (OrderRefund.RefundStatus_ToBeBuyerShip.equals(refund.getStatus())) {
				orderRefundService.memberNotDeliver(refundId);
			}
		} catch (Exception e) {
			// A parse error, failed lookup or service exception is logged by message only and
			// swallowed, so the job still completes normally.
			logger.error(e.getMessage());
		}
		long endTime = System.currentTimeMillis(); //获取结束时间
		logger.info(">>>>>>>>>>>>> Running Job has been completed , cost time :  " + (endTime - startTime) + "ms\n");
	}

}
