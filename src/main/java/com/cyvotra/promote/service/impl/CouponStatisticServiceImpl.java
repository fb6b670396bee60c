/*
 * Keeps per-coupon running totals of orders paid with a coupon, and lists those totals by
 * promotion.
 */
package com.cyvotra.promote.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.promote.dao.CouponStatisticDao;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.CouponStatistic;
import com.cyvotra.promote.service.CouponStatisticService;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 优惠券统计接口实现
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class CouponStatisticServiceImpl  extends BaseServiceImpl<CouponStatistic,CouponStatisticDao,Integer> implements CouponStatisticService{

	/**
	 * Read-only lookup of the statistics tied to one promotion id.
	 */
	@Transactional(rollbackFor=Exception.class,readOnly=true)
	@Override
	public List<CouponStatistic> getList(Integer promoteId) {
		return dao.findByPromoteId(promoteId);
	}

	/**
	 * Folds one paid order into the coupon's totals and returns the changed statistic without
	 * calling update; a null coupon returns null.
	 */
	@Override
	public CouponStatistic statisticAfterOrderPay(BigDecimal orderAmount,
			BigDecimal discountAmount, boolean isNewCustomer,Coupon coupon){
		CouponStatistic statistic=null;
		if(coupon!=null){
			statistic=coupon.getStatistic();
			statistic.setOrderAmount(MathUtil.add(statistic.getOrderAmount(),orderAmount) );
			statistic.setOrderDiscountAmount(MathUtil.add(statistic.getOrderDiscountAmount(),discountAmount));
			if(isNewCustomer){
				statistic.setNewUserNum(statistic.getNewUserNum()+1);
			}
			if(coupon.getPromote()!=null){
				statistic.setPromote(coupon.getPromote());
				statistic.setPromoteId(coupon.getPromote().getId());
			}
			statistic.setOrderNum(statistic.getOrderNum()+1);
			// The average comes from the new totals: 200 over 1 order plus an order of 100 gives
			// 300 over 2 orders, an average of 150.
			statistic.setOrderAvgAmount(MathUtil.divToScaleCommon(statistic.getOrderAmount(), new BigDecimal(statistic.getOrderNum())));
			statistic.setUseCount(statistic.getUseCount()+1);
		}
		return statistic;
	}
}
