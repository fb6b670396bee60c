/*
 * Quartz job that resets the last-period refund and sales figures of ProductStatistic rows.
 * execute takes the current time as the clear time, computes page totals for both kinds of row
 * from service.getCount at 1000 rows per page, and starts a LastClearThread. It then returns at
 * once, so its logged cost excludes the clearing itself. The thread zeroes the rows in 1000-row
 * batches, refund rows first and sales rows second, saving each batch with batchUpdate. The page
 * totals and page counters are fields of the job instance, which execute and the thread share
 * through the getters and setters.
 */
package com.cyvotra.system.job;

import com.cyvotra.common.base.scheduler.IBaseJob;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.common.web.ApplicationContextProvider;
import com.cyvotra.product.domain.ProductStatistic;
import com.cyvotra.product.service.ProductStatisticService;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.quartz.JobDataMap;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 描述: 更新数据统计
 */
public class ProductStatisticJob implements IBaseJob {

	private Logger logger = LoggerFactory.getLogger(ProductStatisticJob.class);
	private Integer threadSleepSecond = 10;  //休眠秒数
	private Long totalPage;  //总页码
	/**
	 * This is the page size for both clearing loops and the divisor for both page totals.
	 */
	private int oneTimeQueryCount = 1000;  //单次最大查询数
	private Integer lastQueryCount = 0;  //销量:已经查询数
	private Integer queryPage = 0;  //销量:已经查询页数
	private Long refundTotalPage;  //退款总页码
	private Integer refundLastQueryCount = 0;  //退款:已经查询数
	private Integer refundQueryPage = 0;  //退款:已经查询页数
	private ProductStatisticService service;

	@Override
	public void execute(JobExecutionContext context)
			throws JobExecutionException {
		JobDataMap map = context.getMergedJobDataMap();
		logger.info("Running Job name : {} ", map.getString("name"));
		long startTime = System.currentTimeMillis(); // 获取开始时间
		initService();
		//判断是否开始了销量清零
		try{
			Date lastClearTime = Calendar.getInstance().getTime();
			// A total is computed only while it is still null, so a total set earlier on this
			// instance is reused. Example: 2500 rows give 2500/1000+1 = 3 pages; an exact 2000
			// also gives 3, one more than the rows fill.
			if(getTotalPage() == null){
				long totalCount = service.getCount(lastClearTime, null);
				setTotalPage(totalCount/oneTimeQueryCount+1);
			}
			if(getRefundTotalPage() ==  null){
				// The argument order matches the refund getList call in the thread: null first,
				// clear time second.
				long totalCount = service.getCount(null,lastClearTime);
				setRefundTotalPage(totalCount/oneTimeQueryCount+1);
			}
			// The thread is started and not joined, so the clearing runs after execute returns,
			// and this try does not catch the thread's errors.
			LastClearThread refundClearThread = new LastClearThread(lastClearTime);
			refundClearThread.start();  //开启清零线程
		}catch(Exception e){
			logger.error(e.getMessage());
		}
		long endTime = System.currentTimeMillis(); //获取结束时间
        logger.info(">>>>>>>>>>>>> Running Job has been completed , cost time :  " + (endTime - startTime) + "ms\n");
	}

	/**
	 * 初始化操作
	 */
	private void initService() {
		service = ApplicationContextProvider.getBean(ProductStatisticService.class);
	}
	
	/**
	 * 描述: 清零线程
	 */
	private class LastClearThread extends Thread{
		
		/**
		 * This time is written into every zeroed row. It is the same instant that bounded the
		 * counts in execute.
		 */
		Date lastClearTime;
		public LastClearThread(Date lastClearTime){
			this.lastClearTime = lastClearTime;
		}

		@Override
		public void run() {
			Boolean refundClearResult = false;
			while(!refundClearResult){
				// Each pass reads the first 1000 rows still to clear: the rows cleared by a pass
				// leave the filter, so the offset stays 0.
				Paginable paginable = new PaginableRequest(0,
						oneTimeQueryCount);
				
				// Both counters advance before the query.
				setRefundLastQueryCount(oneTimeQueryCount*(getRefundQueryPage()+1));
				// Example: on the first pass refundLastQueryCount becomes 1000 and refundQueryPage
				// becomes 1; on the third pass, 3000 and 3.
				setRefundQueryPage(getRefundQueryPage()+1);
				
				List<ProductStatistic> statistic = service.getList(null, lastClearTime, paginable);
				//清零
				for(ProductStatistic s : statistic){
					s.setLastRefundClearTime(lastClearTime);
					s.setLastRefundCount(0);
					s.setLastRefundRate(new BigDecimal("0"));
				}
				// On the final pass the page is normally empty, so batchUpdate receives an empty
				// list.
				service.batchUpdate(statistic);
				// The loop stops on an empty page, or once the page counter passes the total. With
				// 3 pages it runs at most 4 passes; the fourth page is normally empty.
				refundClearResult = (statistic.size() <= 0 | getRefundQueryPage() > getRefundTotalPage());
				if(refundClearResult){
					break;
				}
			}
			
			// The sales loop starts only after the refund loop has ended. It uses the same
			// offset-0 paging and the same stop rule, comparing queryPage with totalPage.
			Boolean saleClearResult = false;
			while(!saleClearResult){
				Paginable paginable = new PaginableRequest(0,
						oneTimeQueryCount);
				
				setLastQueryCount(oneTimeQueryCount*(getQueryPage()+1));
				setQueryPage(getQueryPage()+1);
				
				// Here the clear time goes in the first argument, the position execute used for
				// the sales count.
				List<ProductStatistic> statistic = service.getList(lastClearTime,null, paginable);
				//清零
				for(ProductStatistic s : statistic){
					s.setLastRealPrice(new BigDecimal("0"));
					s.setLastSaleClearTime(lastClearTime);
					s.setLastSaleCount(0);
				}
				service.batchUpdate(statistic);
				saleClearResult = (statistic.size() <= 0 | getQueryPage() > getTotalPage());
				if(saleClearResult){
					break;
				}
			}
			try {
				// After both loops the thread pauses for threadSleepSecond*1000 = 10000 ms and
				// then ends; an interrupt only prints the stack trace.
				Thread.sleep(threadSleepSecond*1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
	}

	/**
	 * execute sets the totals through these accessors, and LastClearThread reads the totals and
	 * advances the counters through them on its own thread.
	 */
	public Long getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(Long totalPage) {
		this.totalPage = totalPage;
	}

	public Integer getQueryPage() {
		return queryPage;
	}

	public void setQueryPage(Integer queryPage) {
		this.queryPage = queryPage;
	}

	public Integer getLastQueryCount() {
		return lastQueryCount;
	}

	public void setLastQueryCount(Integer lastQueryCount) {
		this.lastQueryCount = lastQueryCount;
	}

	public Long getRefundTotalPage() {
		return refundTotalPage;
	}

	public Integer getRefundLastQueryCount() {
		return refundLastQueryCount;
	}

	public Integer getRefundQueryPage() {
		return refundQueryPage;
	}

	public void setRefundTotalPage(Long refundTotalPage) {
		this.refundTotalPage = refundTotalPage;
	}

	public void setRefundLastQueryCount(Integer refundLastQueryCount) {
		this.refundLastQueryCount = refundLastQueryCount;
	}

	public void setRefundQueryPage(Integer refundQueryPage) {
		this.refundQueryPage = refundQueryPage;
	}
}
