package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.store.dao.ext.StoreMessageDaoExt;
import com.cyvotra.store.domain.StoreMessage;

import java.util.List;

/**
 * 店铺消息
 */
public interface StoreMessageDao extends IBaseDao<StoreMessage, Integer>, StoreMessageDaoExt {

	/**
	 * 根据公告ID获取公告
	 * 
	 * @param messageId
	 * @return
	 */
	public List<StoreMessage> findByMessageId(Integer messageId);

	/**
	 * 某店铺对该公告的已读/删除记录
	 */
	public List<StoreMessage> findByMessageIdAndStoreId(Integer messageId, Integer storeId);

}
