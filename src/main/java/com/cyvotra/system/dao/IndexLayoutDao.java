package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.dao.ext.IndexLayoutDaoExt;
import com.cyvotra.system.domain.IndexLayout;

/**
 *	系统首页面板
 *   
 *
 */
public interface IndexLayoutDao extends IBaseDao<IndexLayout,Integer>,IndexLayoutDaoExt{

}
