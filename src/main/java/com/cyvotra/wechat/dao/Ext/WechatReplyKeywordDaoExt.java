/*
 * Declares a single-keyword reply lookup for an app, which may throw GlobalException.
 */
package com.cyvotra.wechat.dao.Ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.wechat.domain.WechatReplyKeyword;

public interface WechatReplyKeywordDaoExt {

	public WechatReplyKeyword getKeyword(String appId, String keyword) throws GlobalException;
	
}
