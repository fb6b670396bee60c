/*
 * Quartz job that loads the StoreBondDetail whose id is held in the job data entry params. When
 * that detail has a product category, the job pauses the owning store and removes the store's
 * products from the search index. It then marks the detail disabled, provided the lookup succeeded
 * and no earlier step threw. The services are fetched from the application context at the start of
 * each run, because the fields carry no injection annotations.
 */
package com.cyvotra.system.job;

import com.cyvotra.common.base.scheduler.IBaseJob;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.web.ApplicationContextProvider;
import com.cyvotra.product.service.ProductLuceneService;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreBondDetail;
import com.cyvotra.store.service.StoreBondDetailService;
import com.cyvotra.store.service.StoreService;

import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 定时任务调度处理: 账户保证金到期启动调度
 */
public class AccountBondJob implements IBaseJob {

	private Logger logger = LoggerFactory.getLogger(AccountBondJob.class);
	private StoreBondDetailService storeBondDetailService;
	private StoreService storeService;
	private ProductLuceneService productLuceneService;
	
	/**
	 * 初始化操作
	 */
	private void initService() {
		storeBondDetailService = ApplicationContextProvider.getBean(StoreBondDetailService.class);
		storeService = ApplicationContextProvider.getBean(StoreService.class);
		productLuceneService = ApplicationContextProvider.getBean(ProductLuceneService.class);
	}
	
	@Override
	public void execute(JobExecutionContext context)
			throws JobExecutionException {
		initService();
		JobDataMap map = context.getJobDetail().getJobDataMap();
		// params must be present and must hold an integer id. A missing entry throws
		// NullPointerException out of execute before anything is logged, and a non-numeric one
		// ends the run at the NumberFormatException catch below.
		String id = map.get("params").toString();
		// If the lookup fails, the error is logged and the job stops without updating any
		// detail.
		StoreBondDetail detail = new StoreBondDetail();
		try {
			detail = storeBondDetailService.findById(Integer.valueOf(id));
		} catch (NumberFormatException e1) {
			logger.info("{}",e1);
			e1.printStackTrace();
			return;
		} catch (GlobalException e1) {
			logger.info("{}",e1);
			e1.printStackTrace();
			return;
		}
		logger.info("Running Job name : {} ",map.getString("name"));
		long startTime = System.currentTimeMillis();
		try {
			
			// Only details with a product category pause the store; other details are just
			// disabled below. The index deletion passes null for every filter except the store id.
			if(detail.getProductCateId()!= null){
				Store store = storeService.findById(detail.getStoreId());
				store.setStatus(Store.STORE_STATUS_PAUSE);
				storeService.update(store);
				productLuceneService.deleteIndexBatch(null, null, null, detail.getStoreId(), null);
			}
			// Runs after the store step, so if pausing or de-indexing throws, the detail stays
			// enabled and the catch records only the exception message.
			detail.setDisabled(Boolean.TRUE);
			storeBondDetailService.update(detail);
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
		long endTime = System.currentTimeMillis(); //获取结束时间
        logger.info(">>>>>>>>>>>>> Running Job has been completed , cost time :  " + (endTime - startTime) + "ms\n");
	}

}
