package com.cyvotra.wechat.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.wechat.domain.WechatMenuGroup;

import java.util.List;

public interface WechatMenuGroupDao extends IBaseDao<WechatMenuGroup, Integer> {

	/**
	 * 公众号的菜单组
	 * @param appId 公众号appId
	 * @param hasDeleted 是否删除
	 * @return 菜单组列表
	 */
	public List<WechatMenuGroup> findByAppIdAndHasDeleted(String appId, Boolean hasDeleted);

}
