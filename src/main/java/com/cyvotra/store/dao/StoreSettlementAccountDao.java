package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.store.dao.ext.StoreSettlementAccountDaoExt;
import com.cyvotra.store.domain.StoreSettlementAccount;

import java.util.List;

import org.springframework.data.jpa.repository.Query;

/**
 * 商家绑定结算账号
 */
public interface StoreSettlementAccountDao extends IBaseDao<StoreSettlementAccount, Integer>,
		StoreSettlementAccountDaoExt {

	/**
	 * 获取结算账号
	 * 
	 * @param storeId
	 *            店铺ID
	 */
	@Query("select bean from StoreSettlementAccount bean where 1 = 1 and bean.storeId = ?1  and bean.hasDeleted = 0")
	public List<StoreSettlementAccount> getAccountList(Integer storeId);

	/**
	 * 获取当前账号
	 * 
	 * @param id
	 *            账号ID
	 */
	@Query("select bean from StoreSettlementAccount bean where 1 = 1 and bean.id = ?1  and bean.hasDeleted = 0")
	public StoreSettlementAccount getAccount(Integer id);

	/**
	 * 获取默认银行账号
	 * 
	 * @param storeId
	 *            店铺ID
	 */
	@Query("select bean from StoreSettlementAccount bean where 1 = 1 and bean.storeId = ?1  and bean.isDefault = 1 and bean.hasDeleted = 0")
	public StoreSettlementAccount getIsDefault(Integer storeId);


}
