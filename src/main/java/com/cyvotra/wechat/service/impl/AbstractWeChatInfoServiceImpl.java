/*
 * Spring service that looks up the authorized WeChat account for an owner type, account type and
 * store by passing these to the dao. The class-level transaction rolls back on any exception. The
 * lookup overrides it to run read-only.
 */
package com.cyvotra.wechat.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.wechat.dao.AbstractWeChatInfoDao;
import com.cyvotra.wechat.domain.AbstractWeChatInfo;
import com.cyvotra.wechat.service.AbstractWeChatInfoService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 微信授权账号信息(公众号/小程序)
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class AbstractWeChatInfoServiceImpl extends BaseServiceImpl<AbstractWeChatInfo, AbstractWeChatInfoDao, Integer>
		implements AbstractWeChatInfoService {

	/**
	 * Returns the dao result unchanged, so a missing account comes back as null and no error is
	 * raised.
	 */
	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public AbstractWeChatInfo findWeChatInfo(Short owerType, Short type, Integer storeId) {
		// The dao takes the account type first.
		return dao.findWeChatInfo(type, owerType, storeId);
	}

}
