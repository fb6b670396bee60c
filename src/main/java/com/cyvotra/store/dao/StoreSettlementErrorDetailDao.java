package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.store.domain.StoreSettlementErrorDetail;

/**
 * 结算错误明细
 */
public interface StoreSettlementErrorDetailDao extends IBaseDao<StoreSettlementErrorDetail, Integer> {

}
