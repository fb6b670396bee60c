package com.cyvotra.store.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.store.dao.StoreConsumeRecordDao;
import com.cyvotra.store.domain.StoreConsumeRecord;
import com.cyvotra.store.service.StoreConsumeRecordService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 店铺消费记录接口实现 (the generic operations only)
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StoreConsumeRecordServiceImpl extends BaseServiceImpl<StoreConsumeRecord, StoreConsumeRecordDao, Integer>
		implements StoreConsumeRecordService {
}
