/*
 * Repository for global configuration rows.
 */
package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.GlobalConfig;

/**
 *	全局配置信息DAO
 *
 *
 */
public interface GlobalConfigDao extends IBaseDao<GlobalConfig, Integer> {

    /**
     * Returns null when no row has this id together with the given deleted flag.
     */
    GlobalConfig findByIdAndHasDeleted(Integer id, Boolean hasDeleted) throws GlobalException;

}
