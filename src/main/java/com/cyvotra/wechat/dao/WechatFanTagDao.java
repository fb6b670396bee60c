/*
 * Reads and bulk-deletes fan tags per app, either all tags or a single one by id.
 */
package com.cyvotra.wechat.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.wechat.domain.WechatFanTag;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface WechatFanTagDao extends IBaseDao<WechatFanTag, Integer>{

	@Query("delete from WechatFanTag bean where 1 = 1 and bean.appId=?1")
	@Modifying
	public void deleteTags(String appid);
	
	@Query("select bean from WechatFanTag bean where 1 = 1 and bean.appId=?1")
	public List<WechatFanTag> selectTags(String appid);
	
	/**
	 * Restricting by appid as well as id keeps one app from deleting another app's tag.
	 */
	@Query("delete from WechatFanTag bean where 1 = 1 and bean.appId=?1 and bean.id=?2")
	@Modifying
	public void deleteTags(String appid,Integer id);
	
	@Query("select bean from WechatFanTag bean where 1 = 1 and bean.appId=?1 and bean.id=?2")
	public WechatFanTag selectTags(String appid,Integer id);
}
