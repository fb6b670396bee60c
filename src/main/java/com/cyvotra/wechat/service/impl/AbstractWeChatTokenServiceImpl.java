/*
 * Spring service that reads stored WeChat tokens by appId in a read-only transaction, on top of
 * the inherited base operations.
 */
package com.cyvotra.wechat.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.wechat.dao.AbstractWeChatTokenDao;
import com.cyvotra.wechat.domain.AbstractWeChatToken;
import com.cyvotra.wechat.service.AbstractWeChatTokenService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 微信token
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class AbstractWeChatTokenServiceImpl extends BaseServiceImpl<AbstractWeChatToken, AbstractWeChatTokenDao, Integer>
		implements AbstractWeChatTokenService {

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public AbstractWeChatToken findByAppId(String appId) {
		// Returns the dao result unchanged. getAccessToken treats a null result, or a blank
		// component token, as an unconfigured account.
		return dao.findByAppId(appId);
	}

}
