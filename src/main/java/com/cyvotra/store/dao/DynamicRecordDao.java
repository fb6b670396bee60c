package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.store.domain.DynamicRecord;

/**
 * 新鲜事
 */
public interface DynamicRecordDao extends IBaseDao<DynamicRecord, Integer> {

}
