/*
 * Keeps a product's statistic counters up to date after collect or cancel, comment and order
 * events, and passes list, count and top-score queries to the DAO. Each update method reads the
 * statistic object hanging off the product, changes it in memory and returns it without saving it
 * itself. Each update method ends by asking ProductLuceneService to reindex the product by id. The
 * class-level transaction is read-only.
 */
package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.order.domain.Order;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.product.dao.ProductStatisticDao;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductStatistic;
import com.cyvotra.product.service.ProductLuceneService;
import com.cyvotra.product.service.ProductStatisticService;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor=Exception.class,readOnly=true)
public class ProductStatisticServiceImpl extends BaseServiceImpl<ProductStatistic,ProductStatisticDao,Integer> implements ProductStatisticService {

	@Autowired
	private ProductLuceneService productLuceneService;

	@Override
	public ProductStatistic afterCustomerCollect(Product product, boolean isCancel) throws GlobalException {
		ProductStatistic statistic = product.getStatistic();
		// A cancel lowers the total, month and day counts by one and clamps each at zero, so a day
		// count of 0 ends at 0, not -1.
		if(isCancel){
			//取消收藏之后的统计
			int total = statistic.getTotalCollections()-1, month = statistic.getMonthCollections()-1, day = statistic.getDayCollections()-1;
			total = total > 0 ? total : 0;
			month = month > 0 ? month : 0;
			day = day > 0 ? day : 0;
			statistic.setTotalCollections(total);
			statistic.setMonthCollections(month);
			statistic.setDayCollections(day);
		}else{
			statistic.setTotalCollections(statistic.getTotalCollections()+1);
			statistic.setMonthCollections(statistic.getMonthCollections()+1);
			statistic.setDayCollections(statistic.getDayCollections()+1);
		}
		productLuceneService.updateIndexById(product.getId());
		return statistic;
	}

	@Override
	public ProductStatistic afterOrderComment(Product product, Float score) throws GlobalException {
		ProductStatistic statistic = product.getStatistic();
		
		/**更新数量和*/
		statistic.setDayComment(statistic.getDayComment()+1);
		statistic.setMonthComment(statistic.getMonthComment()+1);
		statistic.setTotalComment(statistic.getTotalComment()+1);
		
		/**更新平均分数*/
		score = (statistic.getAvgScore() * (statistic.getTotalComment() - 1) + score) / statistic.getTotalComment();
		statistic.setAvgScore(MathUtil.formatScaleCast(String.valueOf(score), 1).floatValue());
		productLuceneService.updateIndexById(product.getId());
		return statistic;
	}

	@Override
	public ProductStatistic afterOrderOp(OrderItem item, Short orderOp) throws GlobalException {
		// Only a payment reaches the sale-window logic below; any other op just reindexes and
		// returns the statistic unchanged.
		ProductStatistic productStatistic = item.getProduct().getStatistic();
		// Only a payment (Order.ORDER_OP_PAY) is a sale; a cancel counts nothing.
		if (!Order.ORDER_OP_PAY.equals(orderOp)) {
			productLuceneService.updateIndexById(item.getProduct().getId());
			return productStatistic;
		}
		Date lastSaleClearTime = productStatistic.getLastSaleClearTime();
		Date now = Calendar.getInstance().getTime();
		// With no clear time yet, a window is opened below from this item. Otherwise the window
		// restarts once at least Last_Clear_Day days have passed. Inside the window the item count
		// is added and the lowest real price is kept.
		if(lastSaleClearTime != null){
			BigDecimal newRealPrice = new BigDecimal(item.getRealPrice().toString());
			
			int afterLastClearDays = MyDateUtils.getDaysBetweenDate(lastSaleClearTime,now);
			//间隔一定天数,重新计算统计数据
			if(afterLastClearDays>=ProductStatistic.Last_Clear_Day){
				productStatistic.setLastRealPrice(newRealPrice);
				productStatistic.setLastSaleCount(item.getProductCount());
				productStatistic.setLastSaleClearTime(now);
			}else{
				productStatistic.setLastSaleCount(productStatistic.getLastSaleCount()+item.getProductCount());					
				// A stored price of zero counts as unset, so the first price in the window
				// replaces it before the minimum check.
				if(productStatistic.getLastRealPrice().compareTo(BigDecimal.ZERO) == 0){
					productStatistic.setLastRealPrice(newRealPrice);
				}
				if(newRealPrice.compareTo(productStatistic.getLastRealPrice()) <0){
					productStatistic.setLastRealPrice(newRealPrice);
				}
			}
		}else{
			productStatistic.setLastRealPrice(new BigDecimal(item.getRealPrice().toString()));
			productStatistic.setLastSaleCount(item.getProductCount());
			productStatistic.setLastSaleClearTime(now);
		}
		
		
		// The stored refund rate is kept unless there are refunds; then it becomes refunds over
		// sales in the window, e.g. 2 refunds over 8 sold gives 0.25.
		Float rate = productStatistic.getLastRefundRate().floatValue() ;
		if(productStatistic.getLastRefundCount()>0){
			rate = productStatistic.getLastRefundCount()*1.0f/productStatistic.getLastSaleCount();
		}
		productStatistic.setLastRefundRate(new BigDecimal(rate.toString()));
		productStatistic.setLastOrderTime(now);
		// The total, day and month sales counts rise by one per paid item line, whatever its
		// product count.
		productStatistic.setTotalSales(productStatistic.getTotalSales()+1);
		productStatistic.setDaySales(productStatistic.getDaySales()+1);
		productStatistic.setMonthSales(productStatistic.getMonthSales()+1);
		productLuceneService.updateIndexById(item.getProduct().getId());
		return productStatistic;
	}

	@Override
	public List<ProductStatistic> getList(Date lastSaleClearTime, Date lastRefundClearTime,
			Paginable paginable) {
		return dao.getList(lastSaleClearTime,lastRefundClearTime,paginable);
	}

	@Override
	public long getCount(Date lastSaleClearTime, Date lastRefundClearTime) {
		return dao.getCount(lastSaleClearTime,lastRefundClearTime);
	}

	/* (non-Javadoc)
	 * @see com.cyvotra.product.service.ProductStatisticService#getListTop(java.lang.Integer)
	 */
	@Override
	public List<ProductStatistic> getListTop(Integer maxSize) throws GlobalException {
		// maxSize is passed straight to the DAO query ordered by average score.
		return dao.getListOrderByAvgScore(maxSize);
	}

}
