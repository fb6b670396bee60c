/*
 * Records a successful payment for a promotion service order and extends the paying store's
 * promotion service period. afterUserPay looks up the order by its number and rejects a repeated
 * third-party trade number. It then marks the order paid and pushes the store's service end time
 * forward from the later of now and the current end. If the store has no promotion record for that
 * type, one is created. Last, it asks the config service to reset the support shop count for the
 * order's promotion type. getPage hands its filters to the DAO.
 */
package com.cyvotra.promote.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.jpa.SearchFilter;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.common.web.springmvc.MessageResolver;
import com.cyvotra.order.exception.OrderExceptionInfo;
import com.cyvotra.promote.dao.PromoteServiceOrderDao;
import com.cyvotra.promote.domain.PromoteServiceOrder;
import com.cyvotra.promote.domain.PromoteStore;
import com.cyvotra.promote.service.PromoteConfigService;
import com.cyvotra.promote.service.PromoteServiceOrderService;
import com.cyvotra.promote.service.PromoteStoreService;
import com.cyvotra.store.service.StoreService;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Because rollbackFor covers every Exception, the checked GlobalException thrown for a repeated
 * trade number also rolls the transaction back instead of committing it.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class PromoteServiceOrderServiceImpl extends BaseServiceImpl<PromoteServiceOrder, PromoteServiceOrderDao, Integer>
		implements PromoteServiceOrderService {
	@Autowired
	private PromoteStoreService promoteStoreService;
	@Autowired
	private StoreService storeService;
	@Autowired
	private PromoteConfigService promoteConfigService;

	/**
	 * 用户支付成功后
	 * @param orderNumber 订单号
	 * @param oderMode 支付方式
	 * @param account 支付帐号
	 * @param orderTradeNum 第三方流水号
	 * @throws GlobalException
	 */
	@Override
	public void afterUserPay(String orderNumber,Short oderMode, String account, String orderTradeNum)
			throws GlobalException {
		// The filter key joins the equality operator with the field name, so the lookup matches
		// the order whose orderNum equals orderNumber.
		Map<String, String[]> params = new HashMap<>(1);
		params.put(SearchFilter.Operator.EQ + "_orderNum", new String[] { orderNumber });
		Date now = Calendar.getInstance().getTime();
		PromoteServiceOrder order = this.findOne(params, true);
		PromoteStore promoteStore=null;
		// Stays equal to now if no order is found or its bought service time matches none of the
		// four period constants.
		Date newServiceEndTime = now;
		if (order != null) {
			// The repeat check only runs for a non-blank trade number; a blank one skips it and
			// the payment is recorded again.
			if (StringUtils.isNoneBlank(orderTradeNum)) {
				if (orderTradeNum.equals(order.getOrderOutNum())) {// 第三方返回订单流水号,防止重复提交
					String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_NUMBER_REPEAT_ERROR.getCode(),
							OrderErrorCodeEnum.ORDER_NUMBER_REPEAT_ERROR.getDefaultMessage());
					throw new GlobalException(
							new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_NUMBER_REPEAT_ERROR.getCode(), msg));
				}
			}
			order.setOrderOutNum(orderTradeNum);
			order.setOrderAccount(account);
			order.setPayTime(now);
			order.setOderMode(oderMode);
			order.setPayStatus(PromoteServiceOrder.PAY_STATUS_HAS_PAID);
			// The record to extend is the one matching both the order's promotion type and its
			// store id.
			Map<String, String[]> promoteStoreParams=new HashMap<>(2);
			promoteStoreParams.put(SearchFilter.Operator.EQ + "_promoteType", new String[] { order.getPromoteType().toString() });
			promoteStoreParams.put(SearchFilter.Operator.EQ + "_storeId", new String[] { order.getStore().getId().toString() });
			promoteStore=promoteStoreService.findOne(promoteStoreParams, true);
			Date oldServiceEndTime=null;
			if (promoteStore != null) {
				oldServiceEndTime=promoteStore.getServiceEndTime();
			} 
			// Remaining time is kept but lapsed time is not. For example, an end time three months
			// ahead plus a six-month purchase extends from that end time, while an expired or
			// missing end time extends from now.
			if(oldServiceEndTime==null || now.after(oldServiceEndTime)){
				oldServiceEndTime=now;
			}
			// 更新商家促销结束时间
			if (PromoteServiceOrder.SERVICE_TIME_ONE_YEAR.equals(order.getBuyServiceTime())) {
				newServiceEndTime = MyDateUtils.getSpecficYearEnd(oldServiceEndTime, 1);
			} else if (PromoteServiceOrder.SERVICE_TIME_TWO_YEAR.equals(order.getBuyServiceTime())) {
				newServiceEndTime = MyDateUtils.getSpecficYearEnd(oldServiceEndTime, 2);
			} else if (PromoteServiceOrder.SERVICE_TIME_SIX_MONTH.equals(order.getBuyServiceTime())) {
				newServiceEndTime = MyDateUtils.getSpecficMonthEnd(oldServiceEndTime, 6);
			} else if (PromoteServiceOrder.SERVICE_TIME_THREE_MONTH.equals(order.getBuyServiceTime())) {
				newServiceEndTime = MyDateUtils.getSpecficMonthEnd(oldServiceEndTime, 3);
			}
			this.update(order);
		}
		// promoteStore can only be non-null here when an order was found; with no order, neither
		// branch writes anything.
		if (promoteStore != null) {
			promoteStore.setServiceEndTime(newServiceEndTime);
			promoteStoreService.update(promoteStore);
		} else if (order != null){
			// This is the first purchase for this store and promotion type, so a new record is
			// saved with the computed end time.
			promoteStore = new PromoteStore();
			promoteStore.setPromoteType(order.getPromoteType());
			promoteStore.setStore(storeService.findById(order.getStoreId()));
			promoteStore.setStoreId(order.getStoreId());
			promoteStore.setServiceEndTime(newServiceEndTime);
			promoteStoreService.save(promoteStore);
		}
		if (order != null) {
			promoteConfigService.resetSupportShopNum(order.getPromoteType());
		}
	}
	/**
	 * Passes the store name, type, order number, time range and paging to the DAO unchanged.
	 */
	@Override
	public Page<PromoteServiceOrder> getPage(String storeName, Short promoteType,
			String orderNum, Date timeBegin, Date timeEnd, Pageable pageable) {
		return dao.getPage(storeName,promoteType,orderNum,timeBegin,timeEnd,pageable);
	}

}
