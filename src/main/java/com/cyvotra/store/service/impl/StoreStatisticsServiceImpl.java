/*
 * Normalises store rating figures before saving them. MathUtil formats the service, express and
 * match values of each StoreStatistics in the list to scale 1 and its exp value to scale 0, and
 * each entity is then updated one at a time.
 */
package com.cyvotra.store.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.store.dao.StoreStatisticsDao;
import com.cyvotra.store.domain.StoreStatistics;
import com.cyvotra.store.service.StoreStatisticsService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class StoreStatisticsServiceImpl extends BaseServiceImpl<StoreStatistics, StoreStatisticsDao, Integer> implements StoreStatisticsService {

    @Override
    public void updateList(List<StoreStatistics> sList) throws GlobalException {
        for (StoreStatistics storeStatistics : sList) {
            // Each float is turned into a String, passed to MathUtil.formatScaleCast with the
            // given scale and converted back to a float.
            storeStatistics.setService(MathUtil.formatScaleCast(String.valueOf(storeStatistics.getService()), 1).floatValue());
            storeStatistics.setExp(MathUtil.formatScaleCast(String.valueOf(storeStatistics.getExp()), 0).floatValue());
            storeStatistics.setExpress(MathUtil.formatScaleCast(String.valueOf(storeStatistics.getExpress()), 1).floatValue());
            storeStatistics.setMatchV(MathUtil.formatScaleCast(String.valueOf(storeStatistics.getMatchV()), 1).floatValue());
            // All updates share one transaction, and rollbackFor = Exception.class rolls it back
            // on checked exceptions too, so a failure undoes the earlier rows of the list.
            super.update(storeStatistics);
        }
    }
}
