package com.cyvotra.store.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.domain.StoreSettlementCycle;

import java.util.Date;

/**
 * 商家结算周期设置dao扩展
 */
public interface StoreSettlementCycleDaoExt {
    /**
     * 获取商家结算周期规则
     * @param hasDeleted
     * @return
     */
    StoreSettlementCycle getNewestInfo(Date d, boolean hasDeleted)throws GlobalException;
}
