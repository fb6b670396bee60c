package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.dao.ext.SearchWordDaoExt;
import com.cyvotra.system.domain.SearchWord;

/**
 *	关键字DAO
 *   
 *
 */
public interface SearchWordDao extends IBaseDao<SearchWord,Integer>,SearchWordDaoExt{

}
