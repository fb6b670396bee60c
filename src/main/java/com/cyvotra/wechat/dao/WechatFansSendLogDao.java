/*
 * Repository for WechatFansSendLog with only the inherited operations.
 */
package com.cyvotra.wechat.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.wechat.domain.WechatFansSendLog;

public interface WechatFansSendLogDao extends IBaseDao<WechatFansSendLog, Integer> {

}
