/*
 * Repository for member levels that mixes in an extension interface and adds a lookup by level
 * name which also matches the deleted flag.
 */
package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.member.dao.ext.MemberLevelDaoExt;
import com.cyvotra.member.domain.MemberLevel;

/**
 * 会员等级Dao接口
 *
 */
public interface MemberLevelDao extends IBaseDao<MemberLevel, Integer> , MemberLevelDaoExt{

	public MemberLevel findByLevelNameAndHasDeleted(String levelName,Boolean hasDeleted);
	
}
