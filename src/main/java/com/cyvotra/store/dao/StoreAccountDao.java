package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.store.domain.StoreAccount;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;

/**
 * 账户资料
 */
public interface StoreAccountDao extends IBaseDao<StoreAccount, Integer> {

	/**
	 * 获取当前店铺
	 * 
	 * @param storeId
	 *            店铺ID
	 */
	@Query("select bean from StoreAccount bean where 1 = 1 and bean.id = ?1  and bean.hasDeleted = 0")
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public StoreAccount getStoreSet(Integer storeId);

}
