/*
 * Service for StoreConsumeRecord entities with Integer keys; it adds nothing to IBaseService.
 */
package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.store.domain.StoreConsumeRecord;

public interface StoreConsumeRecordService extends IBaseService<StoreConsumeRecord, Integer> {

}
