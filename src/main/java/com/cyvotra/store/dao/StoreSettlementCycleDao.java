package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.store.dao.ext.StoreSettlementCycleDaoExt;
import com.cyvotra.store.domain.StoreSettlementCycle;

/**
 * 商家结算周期
 */
public interface StoreSettlementCycleDao extends IBaseDao<StoreSettlementCycle, Integer>,
		StoreSettlementCycleDaoExt {

}
