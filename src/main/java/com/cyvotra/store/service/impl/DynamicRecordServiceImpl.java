package com.cyvotra.store.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.store.dao.DynamicRecordDao;
import com.cyvotra.store.domain.DynamicRecord;
import com.cyvotra.store.service.DynamicRecordService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 新鲜事接口实现 (the generic operations only)
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class DynamicRecordServiceImpl extends BaseServiceImpl<DynamicRecord, DynamicRecordDao, Integer>
		implements DynamicRecordService {
}
