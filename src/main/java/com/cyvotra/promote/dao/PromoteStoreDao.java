package com.cyvotra.promote.dao;

import com.cyvotra.common.base.dao.IBaseCacheDao;
import com.cyvotra.promote.dao.ext.PromoteStoreDaoExt;
import com.cyvotra.promote.domain.PromoteStore;

/**
 * 促销店铺Dao
 */
public interface PromoteStoreDao extends IBaseCacheDao<PromoteStore, Integer>, PromoteStoreDaoExt {

}
