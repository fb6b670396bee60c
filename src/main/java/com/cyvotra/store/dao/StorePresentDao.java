package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.store.domain.StorePresent;

/**
 * 店铺赠品
 */
public interface StorePresentDao extends IBaseDao<StorePresent, Integer> {


	/**
	 * 通过编号查询单个赠品
	 * @param presentCode
	 * @param hasDeleted
	 * @return
	 */
	public StorePresent findByPresentCodeAndHasDeleted(String presentCode,
			Boolean hasDeleted);
}
