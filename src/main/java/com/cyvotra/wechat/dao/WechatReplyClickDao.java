/*
 * Repository for WechatReplyClick records, keyed by reply type and app.
 */
package com.cyvotra.wechat.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.wechat.domain.WechatReplyClick;

public interface WechatReplyClickDao extends IBaseDao<WechatReplyClick, Integer> {

	/**
	 * Returns one record, so one reply type per app and flag is expected.
	 */
	public WechatReplyClick findByReplyTypeAndAppIdAndHasDeleted(Integer replyType, String appId, Boolean hasDeleted);
	
}
