package com.cyvotra.product.service.impl;

import com.cyvotra.common.exception.DomainNotFoundExceptionInfo;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.product.domain.ProductStatistic;
import com.cyvotra.product.domain.dto.ProductLucene;
import com.cyvotra.product.service.ProductCountCache;
import com.cyvotra.product.service.ProductLuceneService;
import com.cyvotra.product.service.ProductStatisticService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 商品浏览量统计: views are counted in memory and added to the products' statistic rows (day,
 * month and total views) at most once per interval from viewAndGet, and once more on shutdown
 * through destroy; the search index's monthViews follows each write.
 */
@Service
public class ProductCountCacheImpl implements ProductCountCache, DisposableBean {

	private static final Logger LOGGER = LoggerFactory.getLogger(ProductCountCacheImpl.class);

	/**
	 * 写入间隔 20分钟
	 */
	private static final long INTERVAL = 1000L * 60 * 20;

	/**
	 * Views not yet written, by product id.
	 */
	private final ConcurrentMap<Integer, Integer> views = new ConcurrentHashMap<>();

	private volatile long refreshTime = System.currentTimeMillis();

	@Autowired
	private ProductStatisticService statisticService;
	@Autowired
	private ProductLuceneService productLuceneService;
	@Autowired
	private PlatformTransactionManager transactionManager;

	/**
	 * Counts one view and returns the product's total views, the written ones plus those still
	 * counted here.
	 */
	@Override
	public int viewAndGet(Integer productId) throws GlobalException {
		if (productId == null) {
			throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
		}
		ProductStatistic statistic = statisticService.findById(productId);
		if (statistic == null) {
			throw new GlobalException(new DomainNotFoundExceptionInfo());
		}
		int pending = views.merge(productId, 1, Integer::sum);
		int total = (statistic.getTotalViews() == null ? 0 : statistic.getTotalViews()) + pending;
		if (System.currentTimeMillis() - refreshTime > INTERVAL) {
			refreshToDB();
		}
		return total;
	}

	@Override
	public void destroy() throws Exception {
		refreshToDB();
	}

	/**
	 * Writes the counted views in a transaction of its own. On failure the counts are kept for the
	 * next write.
	 */
	private synchronized void refreshToDB() {
		refreshTime = System.currentTimeMillis();
		Map<Integer, Integer> counts = new HashMap<>();
		for (Integer productId : views.keySet()) {
			Integer count = views.remove(productId);
			if (count != null) {
				counts.put(productId, count);
			}
		}
		if (counts.isEmpty()) {
			return;
		}
		Map<Integer, Integer> monthViews = new HashMap<>();
		try {
			TransactionTemplate template = new TransactionTemplate(transactionManager);
			template.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRES_NEW);
			template.execute(status -> {
				for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
					ProductStatistic statistic = statisticService.get(entry.getKey());
					if (statistic == null) {
						continue;
					}
					statistic.init();
					int count = entry.getValue();
					statistic.setDayViews(statistic.getDayViews() + count);
					statistic.setMonthViews(statistic.getMonthViews() + count);
					statistic.setTotalViews(statistic.getTotalViews() + count);
					statisticService.update(statistic);
					monthViews.put(entry.getKey(), statistic.getMonthViews());
				}
				return null;
			});
		} catch (Exception e) {
			LOGGER.error("product views not written: {}", e.getMessage());
			counts.forEach((productId, count) -> views.merge(productId, count, Integer::sum));
			return;
		}
		for (Map.Entry<Integer, Integer> entry : monthViews.entrySet()) {
			ProductLucene lucene = new ProductLucene();
			lucene.setMonthViews(entry.getValue());
			try {
				productLuceneService.updateIndexLocal(entry.getKey(), lucene);
			} catch (GlobalException e) {
				LOGGER.error("product views not indexed: {}", e.getMessage());
			}
		}
	}
}
