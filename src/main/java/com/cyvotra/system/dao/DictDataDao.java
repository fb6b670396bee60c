/*
 * Repository for dictionary entries, where Spring Data derives each finder's query from its method
 * name.
 */
package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.dao.ext.DictDataDaoExt;
import com.cyvotra.system.domain.DictData;

/**
 * 后台数据字典DAO
 *
 *
 */
public interface DictDataDao extends IBaseDao<DictData,Integer> ,DictDataDaoExt{
	
	/**
	 * 根据Id查找
	 * @param id
	 * @return
	 */
	DictData findByDictTypeIdAndDictCodeAndHasDeleted(Integer id, String dictCode, Boolean hasDeleted) ;

    /**
     * Matches on dictType rather than dictTypeId; more than one match makes this single-result
     * call fail.
     */
    DictData findByDictTypeAndDictCodeAndHasDeleted(String dictType, String dictCode, Boolean hasDeleted);
	
}
