package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.domain.SystemMessagePush;

/**
 *	站内信发送DAO
 *
 *
 */
public interface SystemMessagePushDao extends IBaseDao<SystemMessagePush,Integer>{

}
