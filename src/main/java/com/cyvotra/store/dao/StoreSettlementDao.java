package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.dao.ext.StoreSettlementDaoExt;
import com.cyvotra.store.domain.StoreSettlement;

/**
 * 结算统计表
 */
public interface StoreSettlementDao extends IBaseDao<StoreSettlement, Integer>,
		StoreSettlementDaoExt {

	/**
	 * 根据周期ID查找
	 * 
	 * @param settlementCycleId
	 * @param storeId
	 * @param hasDeleted
	 * @return
	 * @throws GlobalException
	 */
	public StoreSettlement findBySettlementCycleIdAndStoreIdAndHasDeleted(Integer settlementCycleId,
			Integer storeId, boolean hasDeleted) throws GlobalException;
}
