/*
 * Looks up settlement cycles through the DAO. getNewestInfo picks the query's time bound from an
 * optional reference cycle. All other persistence operations come from BaseServiceImpl.
 */
package com.cyvotra.store.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.dao.StoreSettlementCycleDao;
import com.cyvotra.store.domain.StoreSettlementCycle;
import com.cyvotra.store.service.StoreSettlementCycleService;

import java.util.Date;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional
public class StoreSettlementCycleServiceImpl extends BaseServiceImpl<StoreSettlementCycle, StoreSettlementCycleDao, Integer> implements StoreSettlementCycleService {
    @Override
    public StoreSettlementCycle getNewestInfo(Integer id) throws GlobalException {
        // With no reference cycle, the DAO is queried with a null time bound.
        if (id == null)
            return dao.getNewestInfo(null, false);
        else{
            StoreSettlementCycle oldOne = findById(id);
            // findById must return a cycle here; its end time becomes the bound passed to the DAO
            // query.
            Date endtime = oldOne.getEndtime();
            return dao.getNewestInfo(endtime, false);
        }
    }
}
