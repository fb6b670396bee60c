/*
 * Quartz job that retries search-index operations recorded as ProductLuceneError rows. For each
 * row it redoes the create, update or delete on the linked product. It physically deletes the row
 * only when the index call reports success. Create and update are redone only for products that
 * are not deleted and are in the checked status, while delete is retried whatever the product's
 * state. Rows that fail, are skipped, or have no product remain in the table.
 */
package com.cyvotra.system.job;

import com.cyvotra.common.base.scheduler.IBaseJob;
import com.cyvotra.common.web.ApplicationContextProvider;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductLuceneError;
import com.cyvotra.product.service.ProductLuceneErrorService;
import com.cyvotra.product.service.ProductLuceneService;

import java.util.List;

import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 描述: 定时更新索引任务
 */
public class ProductLuceneJob implements IBaseJob {
	
	private Logger logger = LoggerFactory.getLogger(ProductLuceneJob.class);
	private ProductLuceneErrorService luceneErrorService;
	private ProductLuceneService productLuceneService;

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		// The merged map also includes trigger data; only name is read from it, for the log.
		JobDataMap map = context.getMergedJobDataMap();
		logger.info("Running Job name : {} ", map.getString("name"));
		long startTime = System.currentTimeMillis(); // 获取开始时间
		initService();
		// A single try wraps the whole loop. An exception on any row, such as a null luceneOp or
		// status or a failing service call, skips every remaining row for this run and is only
		// logged.
		try{
			List<ProductLuceneError> errors = luceneErrorService.findAll();
			for(ProductLuceneError e: errors){
				Product product = e.getProduct();
				if(product != null){
					// A luceneOp that matches none of the three constants leaves the row
					// untouched.
					if(e.getLuceneOp().equals(ProductLuceneError.OP_CREATE)){
						if((!product.getHasDeleted())&& (product.getStatus().equals(Product.PRODUCT_STATUS_CHECKED))){
							boolean succ = productLuceneService.createIndex(product.getId());
							if(succ){
								luceneErrorService.physicalDelete(e.getId());
							}
						}
					}else if(e.getLuceneOp().equals(ProductLuceneError.OP_UPDATE)){
						if((!product.getHasDeleted())&& (product.getStatus().equals(Product.PRODUCT_STATUS_CHECKED))){
							boolean succ = productLuceneService.updateIndexById(product.getId());
							if(succ){
								luceneErrorService.physicalDelete(e.getId());
							}
						}
					}else if(e.getLuceneOp().equals(ProductLuceneError.OP_DELETE)){
						boolean succ = productLuceneService.delete(product.getId());
						if(succ){
							luceneErrorService.physicalDelete(e.getId());
						}
					}
				}
			}
		}catch (Exception e) {
			logger.error(e.getMessage());
		}
		long endTime = System.currentTimeMillis(); //获取结束时间
        logger.info(">>>>>>>>>>>>> Running Job has been completed , cost time :  " + (endTime - startTime) + "ms\n");
	}
 
	/**
	 * 初始化操作
	 */
	private void initService() {
		// The services are fetched from the application context on every run, because the fields
		// carry no injection annotations.
		luceneErrorService = ApplicationContextProvider.getBean(ProductLuceneErrorService.class);
		productLuceneService = ApplicationContextProvider.getBean(ProductLuceneService.class);
	}

}
