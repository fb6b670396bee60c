/*
 * Spring service storing links between a mini-program openid and a member, in which every read
 * counts only rows not marked deleted. addMember calls isExist before saving, so repeating a login
 * with the same openid and appid adds no second row. getMember returns the links of an openid
 * across all apps.
 */
package com.cyvotra.wechat.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.wechat.dao.MiniprogramMemberDao;
import com.cyvotra.wechat.domain.MiniprogramMember;
import com.cyvotra.wechat.service.MiniprogramMemberService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 小程序会员: the link of a mini-program user (openid of one appid) to a member.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MiniprogramMemberServiceImpl extends BaseServiceImpl<MiniprogramMember, MiniprogramMemberDao, Integer>
		implements MiniprogramMemberService {

	/**
	 * Links the user to the member; a user already linked in this mini program keeps its link.
	 */
	@Override
	public void addMember(String openid, String appid, Integer memberId) throws GlobalException {
		if (isExist(openid, appid)) {
			return;
		}
		MiniprogramMember member = new MiniprogramMember();
		member.setOpenid(openid);
		member.setAppid(appid);
		member.setMemberId(memberId);
		super.save(member);
	}

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public List<MiniprogramMember> getMember(String openid) throws GlobalException {
		// Returns links for every appid of this openid. swapSessionKey filters them by appid
		// afterwards.
		return dao.findByOpenidAndHasDeleted(openid, false);
	}

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public Boolean isExist(String openid, String appid) throws GlobalException {
		// Returns true when at least one undeleted row matches both openid and appid. A
		// soft-deleted link counts as absent, so addMember would then insert a new one.
		return !dao.findByOpenidAndAppidAndHasDeleted(openid, appid, false).isEmpty();
	}

	@Override
	public void deleteMember(MiniprogramMember member) throws GlobalException {
		super.delete(member);
	}

}
