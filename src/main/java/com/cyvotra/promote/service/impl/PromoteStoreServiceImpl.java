/*
 * Looks up which stores a promotion type applies to. getList and getCount pass the type, store and
 * time filter straight to the DAO. checkStoreSupportPromote and findOne both build on getList with
 * a single-row page, one with the current time and one with no time value.
 */
package com.cyvotra.promote.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.promote.dao.PromoteStoreDao;
import com.cyvotra.promote.domain.PromoteStore;
import com.cyvotra.promote.service.PromoteStoreService;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 活动支持的店铺服务实现,即活动适用于哪些店铺
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class PromoteStoreServiceImpl extends BaseServiceImpl<PromoteStore, PromoteStoreDao, Integer> implements PromoteStoreService {

    /**
     * 查询活动对应的店铺有效活动列表
     * @param promoteType 活动类型
     * @param storeId 店铺id
     * @param expireTime 当前时间
     * @param paginable
     * @return
     */
    @Override
    public List<PromoteStore> getList(Short promoteType, Integer storeId, Date expireTime, Paginable paginable) {
        // Filters go to the DAO unchanged; the doc comment describes expireTime as the current
        // time.
        return super.dao.getList(promoteType, storeId, expireTime, paginable);
    }

    /**
     * 查询活动对应的店铺有效活动总数
     * @param promoteType 活动类型
     * @param storeId 店铺id
     * @param expireTime 当前时间
     * @return
     */
    @Override
    public long getCount(Short promoteType, Integer storeId, Date expireTime) {
        return dao.getCount(promoteType, storeId, expireTime);
    }

    /**
     * 判断指定的店铺是否支持某种活动
     * @param promoteType
     * @param storeId
     * @return
     */
    @Override
    public boolean checkStoreSupportPromote(Short promoteType, Integer storeId) {
        //以当前时间查询未过期的列表
        Date expireTime = Calendar.getInstance().getTime();
        // One row is enough to answer yes or no, so only the first page of size one is fetched.
        Paginable paginable = new PaginableRequest(0, 1);
        List<PromoteStore> services = getList(promoteType, storeId, expireTime, paginable);
        // True when at least one row comes back for the type, store and current time.
        if (services.size() > 0) {
            //可以据此判断店铺是否存在该类型的有效活动
            return true;
        } else {
            return false;
        }
    }

    /**
     * 查询活动适用于的单个店铺
     * @param promoteType 活动类型
     * @param storeId     店铺id
     * @return 活动适用于的单个店铺
     */
    @Override
    public PromoteStore findOne(Short promoteType, Integer storeId) {
        Paginable paginable = new PaginableRequest(0, 1);
        // Passes null for expireTime, where checkStoreSupportPromote passes the current time.
        List<PromoteStore> services = getList(promoteType, storeId, null, paginable);
        if (services.size() > 0) {
            // The first row of the single-row page is returned; null when none matched.
            return services.get(0);
        } else {
            return null;
        }
    }
}
