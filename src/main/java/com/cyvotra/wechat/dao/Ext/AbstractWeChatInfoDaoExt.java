/*
 * Declares a Querydsl-based account lookup by type, owner type and store.
 */
package com.cyvotra.wechat.dao.Ext;

import com.cyvotra.wechat.domain.AbstractWeChatInfo;

public interface AbstractWeChatInfoDaoExt {

	public AbstractWeChatInfo findWeChatInfo(Short type, Short ownerType, Integer storeId);
	
}
