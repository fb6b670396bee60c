package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.domain.StoreRecharge;

/**
 * 基本信息 充值
 */
public interface StoreRechargeDao extends IBaseDao<StoreRecharge, Integer> {

	/**
	 * 根据充值流水号 查找充值 查看是否充值过
	 * 
	 * @param busNo
	 * @param hasDeleted
	 * @return
	 * @throws GlobalException
	 */
	public StoreRecharge findByBusinessNoAndHasDeleted(String busNo, Boolean hasDeleted)
			throws GlobalException;
}
