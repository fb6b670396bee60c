/*
 * Repository for activity gift records that mixes in an extension interface and finds a record by
 * business number and deleted flag.
 */
package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.member.dao.ext.MemberPresentDaoExt;
import com.cyvotra.member.domain.MemberPresent;

/**
 * 活动赠送Dao接口
 *
 */
public interface MemberPresentDao extends IBaseDao<MemberPresent, Integer> ,MemberPresentDaoExt{

	public MemberPresent findByBusinessNoAndHasDeleted(String businessNo,Boolean hasDeleted);
}
