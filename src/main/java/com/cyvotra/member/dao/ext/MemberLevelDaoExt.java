package com.cyvotra.member.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberLevel;

/**
 * 描述 : 会员等级扩展Dao
 *
 */
public interface MemberLevelDaoExt {

	/**
	 * 描述 : 根据会员等级经验找出对应的等级信息
	 * @param exp
	 */
	MemberLevel findByMsLevelExp(Integer exp,Boolean hasDeleted) throws GlobalException;
}
