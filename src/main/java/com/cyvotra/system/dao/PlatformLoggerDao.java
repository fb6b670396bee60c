package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.dao.ext.PlatformLoggerDaoExt;
import com.cyvotra.system.domain.LoggerEntity;

/**
 * 日志dao
 *
 *
 */
public interface PlatformLoggerDao extends IBaseDao<LoggerEntity,Integer>,PlatformLoggerDaoExt {

}
