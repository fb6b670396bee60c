/*
 * Keeps running order totals for each discount level of a promotion, and lists those totals by
 * promotion.
 */
package com.cyvotra.promote.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.promote.dao.PromoteDiscountStatisticDao;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.promote.domain.PromoteDiscount;
import com.cyvotra.promote.domain.PromoteDiscountStatistic;
import com.cyvotra.promote.service.PromoteDiscountStatisticService;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 优惠力度统计接口
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class PromoteDiscountStatisticServiceImpl extends BaseServiceImpl<PromoteDiscountStatistic,PromoteDiscountStatisticDao,Integer> implements PromoteDiscountStatisticService {
	/**
	 * Read-only lookup of all level statistics for one promotion id.
	 */
	@Override
	@Transactional(rollbackFor=Exception.class,readOnly=true)
	public List<PromoteDiscountStatistic> getList(Integer promoteId) {
		return dao.findByPromoteId(promoteId);
	}

	/**
	 * Records a paid order against the promotion level whose discount equals discountAmount and
	 * returns that level's statistic, changed here but not saved; if no level matches, nothing
	 * changes and null is returned.
	 */
	@Override
	public PromoteDiscountStatistic statisticAfterOrderPay(BigDecimal orderAmount,
			Integer discountAmount, boolean isNewCustomer, Promote promote) {
		List<PromoteDiscount> discounts=promote.getDiscounts();
		PromoteDiscount promoteDiscount=null;
		// The first matching level wins; Integer.equals compares values, so a level of 20 matches
		// an amount of 20.
		for(PromoteDiscount d:discounts){
			if(d.getDiscountAmount().equals(discountAmount)){
				promoteDiscount=d;
				break;
			}
		}
		PromoteDiscountStatistic statistic=null;
		if(promoteDiscount!=null){
			statistic=promoteDiscount.getStatistic();
			statistic.setOrderAmount(MathUtil.add(statistic.getOrderAmount(),orderAmount) );
			// The integer discount is turned into a BigDecimal so it can be added to the discount
			// total.
			statistic.setOrderDiscountAmount(MathUtil.add(statistic.getOrderDiscountAmount(),new BigDecimal(discountAmount)));
			if(isNewCustomer){
				statistic.setNewUserNum(statistic.getNewUserNum()+1);
			}
          statistic.setOrderNum(statistic.getOrderNum()+1);
          statistic.setPromote(promote);
          statistic.setPromoteId(promote.getId());
          // The average is recomputed from the running totals, so 300 over 3 orders gives 100.
          statistic.setOrderAvgAmount(MathUtil.divToScaleCommon(statistic.getOrderAmount(), new BigDecimal(statistic.getOrderNum())));
		}
		return statistic;
	}
}
