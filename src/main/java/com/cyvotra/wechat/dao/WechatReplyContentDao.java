/*
 * Repository for WechatReplyContent with only the inherited operations.
 */
package com.cyvotra.wechat.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.wechat.domain.WechatReplyContent;

public interface WechatReplyContentDao extends IBaseDao<WechatReplyContent, Integer> {
	
}
