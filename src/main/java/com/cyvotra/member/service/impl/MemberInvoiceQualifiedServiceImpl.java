/*
 * Stores a member's invoice qualification. findByMemberId returns only the record not flagged
 * deleted, in a read-only transaction. Both save and updateInfo load the Member by the bean's
 * memberId and attach it before calling the base save or update, so the association always follows
 * the id the caller set.
 */
package com.cyvotra.member.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.dao.MemberInvoiceQualifiedDao;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberInvoiceQualified;
import com.cyvotra.member.service.MemberInvoiceQualifiedService;
import com.cyvotra.member.service.MemberService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 会员发票service实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MemberInvoiceQualifiedServiceImpl extends BaseServiceImpl<MemberInvoiceQualified, MemberInvoiceQualifiedDao, Integer>
		implements MemberInvoiceQualifiedService {

	@Autowired
	private MemberService memberService;

	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public MemberInvoiceQualified findByMemberId(Integer memberId) throws GlobalException {
		MemberInvoiceQualified invoice = dao.findByMemberIdAndHasDeleted(memberId, false);
		return invoice;
	}

	@Override
	public MemberInvoiceQualified save(MemberInvoiceQualified bean) throws GlobalException {
		// The bean's memberId must be set before this call; the loaded member replaces any member
		// already on the bean.
		Member member = memberService.findById(bean.getMemberId());
		bean.setMember(member);
		return super.save(bean);
	}

	@Override
	public MemberInvoiceQualified updateInfo(MemberInvoiceQualified bean) throws GlobalException {
		// Same member lookup as save, but the bean then goes through the base update.
		Member member = memberService.findById(bean.getMemberId());
		bean.setMember(member);
		return super.update(bean);
	}
}
