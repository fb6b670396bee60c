package com.cyvotra.member.dao.ext;

import com.cyvotra.member.domain.Member;

/**
 * 描述 : 会员扩展Dao接口
 * 
 *
 */
public interface MemberExtDao {

	/**
	 * 描述 : 根据username或者邮箱或者手机号登录
	 * @param identity
	 * @return
	 */
	Member findMember(String identity);
}
