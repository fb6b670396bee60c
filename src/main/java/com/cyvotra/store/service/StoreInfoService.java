/*
 * Service for store info records, adding two counts: records that match a given idcard value and
 * records that match a given blNo value.
 */
package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.store.domain.StoreInfo;

public interface StoreInfoService extends IBaseService<StoreInfo, Integer> {

	Integer countByLegalIdcard(String idcard);
	
	Integer countByBlNo(String blNo);
}
