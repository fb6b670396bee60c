package com.cyvotra.wechat.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.wechat.dao.WechatFansSendLogDao;
import com.cyvotra.wechat.domain.WechatFansSendLog;
import com.cyvotra.wechat.service.WechatFansSendLogService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 粉丝消息发送日志
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class WechatFansSendLogServiceImpl extends BaseServiceImpl<WechatFansSendLog, WechatFansSendLogDao, Integer>
		implements WechatFansSendLogService {

}
