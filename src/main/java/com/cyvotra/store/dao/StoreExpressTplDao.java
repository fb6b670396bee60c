package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.domain.StoreExpressTpl;

import java.util.List;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.QueryHints;

/**
 * 店铺运费模板
 */
public interface StoreExpressTplDao extends IBaseDao<StoreExpressTpl, Integer> {

	/**
	 * 查找商家所有运费模板
	 * 
	 * @param storeId
	 * @param hasDeleted
	 * @return
	 * @throws GlobalException
	 */
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	List<StoreExpressTpl> findByStoreIdAndHasDeleted(Integer storeId, Boolean hasDeleted)
			throws GlobalException;

}
