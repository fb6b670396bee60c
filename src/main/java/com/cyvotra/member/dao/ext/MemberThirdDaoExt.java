package com.cyvotra.member.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberThird;

import java.util.List;

/**
 * 描述 : 会员第三方登录
 *
 */
public interface MemberThirdDaoExt {
	
	
	/**
	 * 描述 : 根据用户ID和第三方登陆类型查询唯一对象
	 */
	public MemberThird findByMemberIdAndThirdTypeCode(Integer memberId , String thirdTypeCode,Boolean includeDelete)throws GlobalException;
	
	/**
	 * 描述 : 根据会员ID或者openid以及第三方类型查找
	 * @param memberId
	 * @param thirdTypeCode
	 * @param includeDelete
	 */
	public List<MemberThird> listByTypeCodeAndMember(Integer memberId , String thirdTypeCode,boolean includeDelete)throws GlobalException;
	
	/**
	 * 描述 : 根据openID以及第三方登陆码获取唯一对象
	 */
	public List<MemberThird> listByThirdIdAndTypeCode(String Id,String thirdTypeCode,Boolean includeDelete)throws GlobalException;

}
