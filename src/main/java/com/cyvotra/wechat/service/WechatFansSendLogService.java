package com.cyvotra.wechat.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.wechat.domain.WechatFansSendLog;

/**
 * 关注日志
 *
 */
public interface WechatFansSendLogService extends  IBaseService<WechatFansSendLog, Integer>{

}
