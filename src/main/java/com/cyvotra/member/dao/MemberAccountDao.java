/*
 * Repository for member accounts that adds a lookup by id which also matches the deleted flag.
 */
package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.member.domain.MemberAccount;

/**
 * 会员账户表Dao接口
 *
 */
public interface MemberAccountDao extends IBaseDao<MemberAccount, Integer> {

	public MemberAccount findByIdAndHasDeleted(Integer id,Boolean hasDeleted);
}
