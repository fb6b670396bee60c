/*
 * Refreshes the count of stores taking part in a promotion type and saves that count on the type's
 * config.
 */
package com.cyvotra.promote.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.promote.dao.PromoteConfigDao;
import com.cyvotra.promote.domain.PromoteConfig;
import com.cyvotra.promote.service.PromoteConfigService;
import com.cyvotra.promote.service.PromoteStoreService;

import java.util.Calendar;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 系统活动管理service接口实现
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class PromoteConfigServiceImpl extends BaseServiceImpl<PromoteConfig,PromoteConfigDao, Integer> implements PromoteConfigService {
	@Autowired
	private PromoteStoreService promoteStoreService;

	@Override
	public PromoteConfig resetSupportShopNum(Short promoteType) throws GlobalException{
		// The config row's id is the promotion type's numeric value.
		PromoteConfig config=findById(promoteType.intValue());
		// Counts store entries of this type at the current time; the Long result is narrowed to
		// int for storage.
		Long supportShopNum=promoteStoreService.getCount(promoteType, null, Calendar.getInstance().getTime());
		config.setHasShopNum(supportShopNum.intValue());
		update(config);
		return config;
	}

}
