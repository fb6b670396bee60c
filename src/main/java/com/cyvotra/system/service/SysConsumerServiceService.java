/*
 * Declares the service contract for SysConsumerService entities with Integer keys: lookups by an
 * enable flag or by a list of ids plus that flag, a per-store ConsumerServiceVO lookup, and an
 * update that returns the entity.
 */
package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.domain.vo.ConsumerServiceVO;
import com.cyvotra.system.domain.SysConsumerService;

import java.util.List;

public interface SysConsumerServiceService extends IBaseService<SysConsumerService, Integer> {

    List<SysConsumerService> findByIsEnable(Boolean isEnable) throws GlobalException;

    ConsumerServiceVO storeGetInfo(Integer storeId) throws GlobalException;

    List<SysConsumerService> findByIds(List<Integer> ids, Boolean isEnable) throws GlobalException;

    SysConsumerService updateInfo(SysConsumerService sysConsumerService) throws Exception;
}
