package com.cyvotra.promote.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.promote.domain.PromoteConfig;

/**
 * 促销配置Dao
 */
public interface PromoteConfigDao extends IBaseDao<PromoteConfig, Integer> {

}
