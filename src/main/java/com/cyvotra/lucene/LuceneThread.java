/*
 * Runs one product search-index operation on its own thread after a delay. The constructor stores
 * the operation type, product id, delay and optional local data, and fetches ProductLuceneService
 * from the application context. run() then sleeps, calls the service method that matches the type,
 * and logs any GlobalException instead of rethrowing it.
 */
package com.cyvotra.lucene;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.web.ApplicationContextProvider;
import com.cyvotra.product.domain.dto.ProductLucene;
import com.cyvotra.product.domain.dto.ProductLucene.OpType;
import com.cyvotra.product.service.ProductLuceneService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LuceneThread extends Thread{
	
	static Logger logger = LoggerFactory.getLogger(LuceneThread.class);
	
	public LuceneThread(OpType opType,Integer productId,Integer afterSecond,ProductLucene localLucene){
		if(afterSecond == null){
			// A null delay becomes one second.
			afterSecond = 1;
		}
		this.opType = opType;
		this.productId = productId;
		this.afterSecond = afterSecond;
		this.localLucene = localLucene;
		service = ApplicationContextProvider.getBean(ProductLuceneService.class);
	}
	private OpType opType;
	private Integer productId;
	private Integer afterSecond;
	private ProductLucene localLucene;
	private ProductLuceneService service;
	
	
	@Override
	public void run() {
		try {
			// Seconds become milliseconds, e.g. 3 becomes 3000; if the sleep is interrupted, the
			// trace is printed and the operation still runs.
			Thread.sleep(afterSecond*1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		try {
			// A type other than these four does nothing after the sleep.
			if(opType.equals(OpType.CREATE)){
				service.createIndex(productId);
			} else if(opType.equals(OpType.UPDATE)){
				service.updateIndexById(productId);
			} else if(opType.equals(OpType.LOCAL_UPDATE)){
				service.updateIndexLocal(productId,localLucene);
			} else if(opType.equals(OpType.DELETE)){
				service.delete(productId);
			}
		} catch (GlobalException e) {
			logger.error("elastic index op error->"+e.getMessage());
		}
	}

}
