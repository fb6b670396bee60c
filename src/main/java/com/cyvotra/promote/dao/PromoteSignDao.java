/*
 * Cached DAO for promotion sign-ups that can also fetch a single sign-up by its order number.
 */
package com.cyvotra.promote.dao;

import com.cyvotra.common.base.dao.IBaseCacheDao;
import com.cyvotra.promote.dao.ext.PromoteSignDaoExt;
import com.cyvotra.promote.domain.PromoteSign;

/**
 * 报名Dao
 */
public interface PromoteSignDao extends IBaseCacheDao<PromoteSign, Integer>, PromoteSignDaoExt {

	PromoteSign findByOrderNum(String orderNum);

}
