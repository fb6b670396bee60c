package com.cyvotra.wechat.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.wechat.domain.WechatMenu;
import com.cyvotra.wechat.domain.WechatMenuGroup;

/**
 * 微信菜单
 */
public interface WechatMenuService extends IBaseService<WechatMenu, Integer> {

	/**
	 * @param wechatMenuGroup
	 * @param menuName
	 * @return WechatMenu
	 * @throws GlobalException
	 * @Title: saveMenu
	 * @Description: TODO 添加微信菜单
	 */
	WechatMenu saveMenu(WechatMenuGroup wechatMenuGroup, String menuName) throws GlobalException;

	/**
	 * @param wechatMenuGroup
	 * @return Integer
	 * @throws GlobalException
	 * @Title: deleteMenu
	 * @Description: TODO 删除菜单
	 */
	Integer deleteMenu(WechatMenuGroup wechatMenuGroup) throws GlobalException;

	/**
	 * @param id
	 * @param status
	 * @param appId
	 * @return WechatMenu
	 * @throws GlobalException
	 * @Title: updateStatus
	 * @Description: TODO 修改微信菜单
	 */
	WechatMenu updateStatus(Integer id, Integer status, String appId) throws GlobalException;

	/**
	 * @param wechatMenuGroup
	 * @return WechatMenu
	 * @throws GlobalException
	 * @Title: updateMenu
	 * @Description: TODO 更新单个菜单
	 */
	WechatMenu updateMenu(WechatMenuGroup wechatMenuGroup, String menuName) throws GlobalException;

}
