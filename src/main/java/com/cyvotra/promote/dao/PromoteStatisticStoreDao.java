/*
 * DAO for per-store promotion statistics that adds the queries of PromoteStatisticStoreDaoExt to
 * the base DAO operations.
 */
package com.cyvotra.promote.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.promote.dao.ext.PromoteStatisticStoreDaoExt;
import com.cyvotra.promote.domain.PromoteStatisticStore;

public interface PromoteStatisticStoreDao extends IBaseDao<PromoteStatisticStore, Integer>, PromoteStatisticStoreDaoExt  {

}
