package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.store.domain.StoreSet;

import org.springframework.data.jpa.repository.Query;

/**
 * 基本设置
 */
public interface StoreSetDao extends IBaseDao<StoreSet, Integer> {

	/**
	 * 获取当前店铺
	 * 
	 * @param storeId
	 *            店铺ID
	 */
	@Query("select bean from StoreSet bean where 1 = 1 and bean.id = ?1  and bean.hasDeleted = 0")
	public StoreSet getStoreSet(Integer storeId);

}
