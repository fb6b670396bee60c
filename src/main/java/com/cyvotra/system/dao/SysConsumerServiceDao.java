package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.dao.ext.SysConsumerServiceDaoExt;
import com.cyvotra.system.domain.SysConsumerService;

/**
 * 消费者
 */

public interface SysConsumerServiceDao extends IBaseDao<SysConsumerService,Integer> ,SysConsumerServiceDaoExt{

}
