/*
 * Serves message push settings stored as SystemMessagePush rows. getDefault always loads the row
 * with id 1 through the inherited findById, so the default settings must be stored under that id.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.dao.SystemMessagePushDao;
import com.cyvotra.system.domain.SystemMessagePush;
import com.cyvotra.system.service.SystemMessagePushService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
  * @desc   消息推送服务实现
  */
@Service
@Transactional
public class SystemMessagePushServiceImpl extends BaseServiceImpl<SystemMessagePush, SystemMessagePushDao, Integer> implements SystemMessagePushService {

    @Override
    public SystemMessagePush getDefault() throws GlobalException {
        return super.findById(1);
    }
}
