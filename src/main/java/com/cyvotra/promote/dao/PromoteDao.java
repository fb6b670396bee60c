package com.cyvotra.promote.dao;

import com.cyvotra.common.base.dao.IBaseCacheDao;
import com.cyvotra.promote.dao.ext.PromoteDaoExt;
import com.cyvotra.promote.domain.Promote;

/**
 * 促销方案Dao
 */
public interface PromoteDao extends IBaseCacheDao<Promote, Integer>, PromoteDaoExt {

}
