/*
 * Store KYC records, with duplicate checks that count existing rows sharing a legal ID number or
 * business licence number.
 */
package com.cyvotra.store.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.store.dao.StoreInfoDao;
import com.cyvotra.store.domain.StoreInfo;
import com.cyvotra.store.service.StoreInfoService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商家KYC接口实现
 *
 */

@Service
@Transactional(rollbackFor=Exception.class)
public class StoreInfoServiceImpl extends BaseServiceImpl<StoreInfo, StoreInfoDao, Integer> implements StoreInfoService{

	/**
	 * 验证身份证号是否重复
	 */
	@Override
	public Integer countByLegalIdcard(String legalIdcard) {
		// Callers treat a count above zero as a duplicate; the count comes straight from the DAO
		// query.
		return dao.countByLegalIdcard(legalIdcard);
	}

	/**
	 * 验证营业执照是否重复
	 */
	@Override
	public Integer countByBlNo(String blNo) {
		return dao.countByBlNo(blNo);
	}

}
