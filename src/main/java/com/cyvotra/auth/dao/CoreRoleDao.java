package com.cyvotra.auth.dao;

import com.cyvotra.auth.dao.ext.CoreUserDaoExt;
import com.cyvotra.auth.domain.CoreRole;
import com.cyvotra.common.base.dao.IBaseDao;

/**
 * 角色DAO接口
 */
public interface CoreRoleDao extends IBaseDao<CoreRole,Integer>, CoreUserDaoExt {

}
