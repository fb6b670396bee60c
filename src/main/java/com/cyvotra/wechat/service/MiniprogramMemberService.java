/*
 * Service for MiniprogramMember records, which tie a WeChat openid and app id to a member id.
 */
package com.cyvotra.wechat.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.wechat.domain.MiniprogramMember;

import java.util.List;

public interface MiniprogramMemberService extends IBaseService<MiniprogramMember, Integer>{
	void addMember(String openid, String appid, Integer memberId) throws GlobalException;
	/**
	 * Takes only the openid, so the list may hold records of several app ids.
	 */
	List<MiniprogramMember> getMember(String openid) throws GlobalException;
	Boolean isExist(String openid, String appid) throws GlobalException;
	void deleteMember(MiniprogramMember member) throws GlobalException;
}
