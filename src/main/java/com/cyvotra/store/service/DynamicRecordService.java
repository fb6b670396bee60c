/*
 * Service for DynamicRecord entities keyed by Integer, with only the operations inherited from
 * IBaseService.
 */
package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.store.domain.DynamicRecord;

public interface DynamicRecordService extends IBaseService<DynamicRecord,Integer> {
}
