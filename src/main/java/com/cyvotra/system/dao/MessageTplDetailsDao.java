package com.cyvotra.system.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.system.dao.ext.MessageTplDetailsExt;
import com.cyvotra.system.domain.MessageTplDetails;

/**
 *	模板详情dao
 *
 *
 */
public interface MessageTplDetailsDao extends IBaseDao<MessageTplDetails,Integer>,MessageTplDetailsExt{

}
