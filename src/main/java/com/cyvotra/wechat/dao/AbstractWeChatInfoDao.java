/*
 * Looks up AbstractWeChatInfo account records by app id, by owner type and type, or by store,
 * through finders derived from their method names. It also inherits the Querydsl lookup
 * findWeChatInfo from AbstractWeChatInfoDaoExt.
 */
package com.cyvotra.wechat.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.wechat.dao.Ext.AbstractWeChatInfoDaoExt;
import com.cyvotra.wechat.domain.AbstractWeChatInfo;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.QueryHints;

public interface AbstractWeChatInfoDao extends IBaseDao<AbstractWeChatInfo, Integer>,AbstractWeChatInfoDaoExt {
	/**
	 * The cacheable hint lets Hibernate answer repeated calls with the same arguments from its
	 * query cache instead of running the select again.
	 */
	@QueryHints(value = @QueryHint(name = "org.hibernate.cacheable",value = "true"))
	public AbstractWeChatInfo findByAppIdAndHasDeleted(String appId, Boolean del);
	
	@QueryHints(value = @QueryHint(name = "org.hibernate.cacheable",value = "true"))
	public AbstractWeChatInfo findByOwerTypeAndTypeAndHasDeleted(Short owerType, Short type,Boolean del);
	
	@QueryHints(value = @QueryHint(name = "org.hibernate.cacheable",value = "true"))
	public AbstractWeChatInfo findByOwerTypeAndTypeAndStoreIdAndHasDeleted(Short owerType,  Short type,Integer storeId, Boolean del);

	/**
	 * Unlike the other finders, this one does not filter on hasDeleted, so a soft-deleted record
	 * for the store can be returned.
	 */
	@QueryHints(value = @QueryHint(name = "org.hibernate.cacheable",value = "true"))
	public AbstractWeChatInfo findByStoreId(Integer storeId);


}
