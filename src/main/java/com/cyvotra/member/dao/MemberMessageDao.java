/*
 * Repository for member messages that mixes in an extension interface and finds every member
 * message linked to a message id.
 */
package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.member.dao.ext.MemberMessageDaoExt;
import com.cyvotra.member.domain.MemberMessage;

import java.util.List;

public interface MemberMessageDao extends IBaseDao<MemberMessage, Integer>,MemberMessageDaoExt{
	
	/**
	 * 通过消息id找到消息
	 * @param id
	 * @return
	 */
	public List<MemberMessage> findByMessageId(Integer id);

}
