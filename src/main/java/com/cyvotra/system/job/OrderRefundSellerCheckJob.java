package com.cyvotra.system.job;

import com.cyvotra.common.base.scheduler.IBaseJob;
import com.cyvotra.common.web.ApplicationContextProvider;
import com.cyvotra.order.domain.OrderRefund;
import com.cyvotra.order.service.OrderRefundService;
import com.cyvotra.store.domain.StoreAddress;
import com.cyvotra.store.service.StoreAddressService;

import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 定时任务调度处理: 卖家审核期限已到仍未处理, 系统自动同意退款申请
 * (JobFactory.createOrderRefundSellerCheckJob, params = 退款id)
 */
public class OrderRefundSellerCheckJob implements IBaseJob {

	private Logger logger = LoggerFactory.getLogger(OrderRefundSellerCheckJob.class);
	private OrderRefundService orderRefundService;
	private StoreAddressService storeAddressService;

	/**
	 * 初始化操作
	 */
	private void initService() {
		orderRefundService = ApplicationContextProvider.getBean(OrderRefundService.class);
		storeAddressService = ApplicationContextProvider.getBean(StoreAddressService.class);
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
			// A return or exchange needs the seller's address for the buyer: the store's default
			// receive address is used, as in the platform's ruling. check refuses a refund that
			// the seller has already handled.
			StoreAddress sellerAddress = storeAddressService.findDefault(refund.getStoreId(),
					StoreAddress.Address_Type_Receive, true);
			orderRefundService.check(refundId, null, null, true, null,
					sellerAddress == null ? null : sellerAddress.getId(), false, null);
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		long endTime = System.currentTimeMillis(); //获取结束时间
		logger.info(">>>>>>>>>>>>> Running Job has been completed , cost time :  " + (endTime - startTime) + "ms\n");
	}

}
