/*
 * Transactional Spring service for MemberExt that adds nothing of its own: every operation comes
 * from BaseServiceImpl, bound to MemberExtDao and Integer ids.
 */
package com.cyvotra.member.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.member.dao.MemberExtDao;
import com.cyvotra.member.domain.MemberExt;
import com.cyvotra.member.service.MemberExtService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class MemberExtServiceImpl extends BaseServiceImpl<MemberExt, MemberExtDao, Integer> implements MemberExtService {

}
