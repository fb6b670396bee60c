package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.domain.DictType;

/**
 * 后台字典类型DAO
 *
 *
 */
public interface DictTypeDao extends IBaseDao<DictType,Integer>{
	
	/**
	 * 根据字典类型查找
	 * @param dictType
	 * @return
	 */
	DictType findByDictTypeAndHasDeleted(String dictType, Boolean hasDeleted) ;
	
}
