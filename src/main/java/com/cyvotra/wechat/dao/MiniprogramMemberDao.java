package com.cyvotra.wechat.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.wechat.domain.MiniprogramMember;

import java.util.List;

public interface MiniprogramMemberDao extends IBaseDao<MiniprogramMember, Integer> {

	/**
	 * 用户openid的小程序会员(各小程序)
	 * @param openid 用户openid
	 * @param hasDeleted 是否删除
	 * @return 小程序会员列表
	 */
	public List<MiniprogramMember> findByOpenidAndHasDeleted(String openid, Boolean hasDeleted);

	/**
	 * 一个小程序里用户openid的小程序会员
	 * @param openid 用户openid
	 * @param appid 小程序appid
	 * @param hasDeleted 是否删除
	 * @return 小程序会员列表
	 */
	public List<MiniprogramMember> findByOpenidAndAppidAndHasDeleted(String openid, String appid, Boolean hasDeleted);

}
