package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.store.domain.StoreSettlementAccount;

import java.util.List;
import java.util.Map;

/**
 * 店铺结算账户服务. A store has at most one default account.
 */
public interface StoreSettlementAccountService extends IBaseService<StoreSettlementAccount, Integer> {

	/**
	 * 保存结算账户
	 * @param entity
	 * @return
	 */
	@Override
	StoreSettlementAccount save(StoreSettlementAccount entity);

	/**
	 * 店铺的结算账户列表 (masked account and name; the default account first)
	 * @param storeId
	 * @return
	 */
	List<Map<String, Object>> getAccountList(Integer storeId);

	/**
	 * 新增结算账户
	 * @param account
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo saveAccount(StoreSettlementAccount account) throws GlobalException;

	/**
	 * 修改结算账户
	 * @param account
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo updateAccount(StoreSettlementAccount account) throws GlobalException;

	/**
	 * 删除结算账户 (the default account is refused)
	 * @param id
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo deleteAccount(Integer id) throws GlobalException;

	/**
	 * 店铺的默认结算账户, else its first account, else null
	 * @param storeId
	 * @return
	 */
	StoreSettlementAccount getAccount(Integer storeId);
}
