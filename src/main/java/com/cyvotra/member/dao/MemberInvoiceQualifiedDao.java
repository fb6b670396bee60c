/*
 * Repository for member invoice qualifications, looked up by member username or member id together
 * with the deleted flag.
 */
package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.member.domain.MemberInvoiceQualified;

/**
 * 会员发票资质Dao接口
 *
 */
public interface MemberInvoiceQualifiedDao extends IBaseDao<MemberInvoiceQualified, Integer> {

	public MemberInvoiceQualified findByMemberUsernameAndHasDeleted(String username,Boolean hasDeleted);
	
	public MemberInvoiceQualified findByMemberIdAndHasDeleted(Integer memberId,Boolean hasDeleted);
}
