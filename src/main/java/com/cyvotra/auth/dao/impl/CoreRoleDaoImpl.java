/*
 * Empty CoreRoleDaoExt implementation on BaseDao<CoreRole>; it adds no role queries.
 */
package com.cyvotra.auth.dao.impl;

import com.cyvotra.auth.dao.ext.CoreRoleDaoExt;
import com.cyvotra.auth.domain.CoreRole;
import com.cyvotra.common.base.dao.BaseDao;

public class CoreRoleDaoImpl extends BaseDao<CoreRole> implements CoreRoleDaoExt {

}
