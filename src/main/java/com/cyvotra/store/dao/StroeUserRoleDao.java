package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.store.domain.StoreUserRole;

/**
 * 店铺操作员角色
 */
public interface StroeUserRoleDao extends IBaseDao<StoreUserRole, Integer> {

}
