/*
 * Service for AbstractWeChatToken records with an Integer key, adding lookup by app id.
 */
package com.cyvotra.wechat.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.wechat.domain.AbstractWeChatToken;

/**
 * 微信token
 *
 */
public interface AbstractWeChatTokenService extends IBaseService<AbstractWeChatToken, Integer>{
	AbstractWeChatToken findByAppId(String appId);
}
