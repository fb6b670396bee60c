/*
 * Extends the generic IBaseService for SystemMessagePush entities with Integer keys, adding a
 * single getDefault lookup.
 */
package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.SystemMessagePush;

public interface SystemMessagePushService extends IBaseService<SystemMessagePush, Integer> {

    SystemMessagePush getDefault() throws GlobalException;
}
