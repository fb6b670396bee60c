/*
 * Repository for AbstractWeChatOpen records, found by their deleted flag.
 */
package com.cyvotra.wechat.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.wechat.domain.AbstractWeChatOpen;

public interface AbstractWeChatOpenDao extends IBaseDao<AbstractWeChatOpen, Integer> {

	/**
	 * Returns a single entity, so at most one row is expected per flag value.
	 */
	AbstractWeChatOpen findByHasDeleted(Boolean b);

}
