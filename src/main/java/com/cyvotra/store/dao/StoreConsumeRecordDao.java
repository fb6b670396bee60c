package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.store.domain.StoreConsumeRecord;

/**
 * 消费记录
 */
public interface StoreConsumeRecordDao extends IBaseDao<StoreConsumeRecord, Integer> {

}
