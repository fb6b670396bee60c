package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.domain.StoreLog;

import java.util.Date;

/**
 * getTime(day) gives the time that many days back, which fits as the beginTime for listId. getTime
 * alone declares no exception.
 */
public interface StoreLogService extends IBaseService<StoreLog, Integer> {

    /**
     * 获取所有有效的店铺id
     * @param beginTime
     * @return
     * @throws GlobalException
     */
    Integer[] listId(Date beginTime)  throws GlobalException ;

    /**
     * 计算指定天数前的时间
     * @param day
     * @return
     */
    Date getTime(int day);

    /**
     * 保存店铺log日志
     * @param storeLog
     * @throws GlobalException
     */
    void saveStoreLog(StoreLog storeLog) throws GlobalException ;

}
