package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.store.domain.StoreSettlementErrorDetail;

/**
 * 结算差错明细服务 (the generic operations only).
 */
public interface StoreSettlementErrorDetailService extends IBaseService<StoreSettlementErrorDetail, Integer> {

}
