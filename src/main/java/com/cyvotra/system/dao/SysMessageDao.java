package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.dao.ext.SysMessageDaoExt;
import com.cyvotra.system.domain.SysMessage;

/**
 * 系统消息发送
 * 
 * 
 * 
 */
public interface SysMessageDao extends IBaseDao<SysMessage,Integer>,SysMessageDaoExt {

	
}
