/*
 * Adds no queries of its own; all data access is inherited from BaseDao for SysMessage.
 */
package com.cyvotra.system.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.system.dao.ext.SysMessageDaoExt;
import com.cyvotra.system.domain.SysMessage;

public class SysMessageDaoImpl extends BaseDao<SysMessage> implements SysMessageDaoExt {
}
