/*
 * Repository for StoreExpressTplDetail entities with Integer keys, built on IBaseCacheDao.
 */
package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseCacheDao;
import com.cyvotra.store.domain.StoreExpressTplDetail;

import java.util.List;

/**
 * 
 * 商家配送方式明细表
 * 
 */
public interface StoreExpressTplDetailDao extends IBaseCacheDao<StoreExpressTplDetail, Integer> {

	/**
	 * Lists the detail rows that match both the delivery way and the template id.
	 */
	public List<StoreExpressTplDetail> findByDeliveryWayAndTplId(Integer deliveryWay,
			Integer expressTplId);
}
