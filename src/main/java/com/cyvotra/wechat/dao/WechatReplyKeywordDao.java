/*
 * Keyword auto-reply repository. It combines derived finders by app, content and deleted flag with
 * the single-keyword lookup getKeyword inherited from WechatReplyKeywordDaoExt.
 */
package com.cyvotra.wechat.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.wechat.dao.Ext.WechatReplyKeywordDaoExt;
import com.cyvotra.wechat.domain.WechatReplyKeyword;

import java.util.List;

public interface WechatReplyKeywordDao extends IBaseDao<WechatReplyKeyword, Integer>,WechatReplyKeywordDaoExt {

	public List<WechatReplyKeyword> findByAppIdAndHasDeleted(String appId, Boolean hasDeleted)
			throws GlobalException;

	/**
	 * replyContentId is a primitive int, so callers cannot pass null to skip the content
	 * condition.
	 */
	public List<WechatReplyKeyword> findByAppIdAndReplyContentIdAndHasDeleted(String appId, int replyContentId,
			Boolean hasDeleted) throws GlobalException;

}
