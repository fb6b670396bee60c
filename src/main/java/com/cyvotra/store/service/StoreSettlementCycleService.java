package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.domain.StoreSettlementCycle;

/**
 * 店铺结算周期服务
 */
public interface StoreSettlementCycleService extends IBaseService<StoreSettlementCycle, Integer> {

	/**
	 * 获取结算周期
	 * @param id null for the newest cycle, else a cycle id: the cycle before that one
	 * @return
	 * @throws GlobalException
	 */
	StoreSettlementCycle getNewestInfo(Integer id) throws GlobalException;
}
