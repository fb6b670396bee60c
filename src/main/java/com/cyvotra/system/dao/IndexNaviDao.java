package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.dao.ext.IndexNaviDaoExt;
import com.cyvotra.system.domain.IndexNavi;

/**
 *	首页面板导航
 *   
 *
 */
public interface IndexNaviDao extends IBaseDao<IndexNavi,Integer>,IndexNaviDaoExt{

}
