/*
 * Reads members' third-party account bindings by app id. Both lookups run in read-only
 * transactions that override the class-wide read-write one. Rows are written through the inherited
 * base service methods.
 */
package com.cyvotra.member.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.dao.MemberThirdDao;
import com.cyvotra.member.domain.MemberThird;
import com.cyvotra.member.service.MemberThirdService;

import java.util.List;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 会员第三方账号绑定ServiceImpl: the bindings (openid per app) that WeChat pay and the fans sync
 * read. A binding is written with the inherited save.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MemberThirdServiceImpl extends BaseServiceImpl<MemberThird, MemberThirdDao, Integer> implements MemberThirdService {

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public List<MemberThird> getThirds(String appId) throws GlobalException {
		// No deleted flag is passed here, unlike the single lookup below.
		return dao.getThirds(appId);
	}

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public MemberThird findByTypeCodeAndMemberAndAppId(String typeCode, Integer memberId, String appId) throws GlobalException {
		// Passes false for hasDeleted so rows flagged deleted never match; typeCode is matched
		// against the thirdTypeCode property.
		return dao.findByThirdTypeCodeAndMemberIdAndAppIdAndHasDeleted(typeCode, memberId, appId, false);
	}
}
