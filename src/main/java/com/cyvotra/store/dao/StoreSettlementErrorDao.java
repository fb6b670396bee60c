package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.dao.ext.StoreSettlementErrorDaoExt;
import com.cyvotra.store.domain.StoreSettlementError;

/**
 * 结算错误表
 */
public interface StoreSettlementErrorDao extends IBaseDao<StoreSettlementError, Integer>,
		StoreSettlementErrorDaoExt {

	/**
	 * 根据业务编号和业务类型查找
	 * 
	 * @param businessCode
	 * @param businessType
	 * @param hasDeleted
	 * @return
	 * @throws GlobalException
	 */
	public StoreSettlementError findByBusinessCodeAndBusinessTypeAndHasDeleted(String businessCode,
			Short businessType, boolean hasDeleted) throws GlobalException;
}
