package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.dao.ext.SystemMessageDaoExt;
import com.cyvotra.system.domain.SystemMessage;

import java.util.List;

/**
 *	站内信DAO
 *
 *
 */
public interface SystemMessageDao extends IBaseDao<SystemMessage,Integer>,SystemMessageDaoExt{
	
	/**
	 * 根据messageId查找 SystemMessage
	 * @param messageId
	 * @return
	 */
	List<SystemMessage> findByMessageId(Integer messageId);

}
