/*
 * Repository for AbstractWeChatToken rows, looked up by the app id they belong to.
 */
package com.cyvotra.wechat.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.wechat.domain.AbstractWeChatToken;

public interface AbstractWeChatTokenDao extends IBaseDao<AbstractWeChatToken, Integer>{
	
	public AbstractWeChatToken findByAppId(String appid);

}
