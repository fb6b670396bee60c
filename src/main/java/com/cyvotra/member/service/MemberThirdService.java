package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.MemberThird;

import java.util.List;

/**
 * 会员第三方账号绑定service
 */
public interface MemberThirdService extends IBaseService<MemberThird, Integer> {

	/**
	 * 获取某个微信应用下的全部会员绑定
	 * @param appId 微信应用id
	 * @return 该应用下类型为wechat的绑定 (用于按openid关联粉丝和会员)
	 * @throws GlobalException
	 */
	List<MemberThird> getThirds(String appId) throws GlobalException;

	/**
	 * 查找会员在某个应用下的第三方绑定
	 * @param typeCode 第三方类型编码, 如 "wechat"
	 * @param memberId 会员id
	 * @param appId 第三方应用id
	 * @return 未删除的绑定, 没有时返回null
	 * @throws GlobalException
	 */
	MemberThird findByTypeCodeAndMemberAndAppId(String typeCode, Integer memberId, String appId) throws GlobalException;
}
