package com.cyvotra.wechat.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.wechat.domain.WechatMenuGroup;

/**
 * Group operations are keyed by the group id, except updateStatic, which takes an appId and, by
 * its own description, updates all of that app's groups.
 */
public interface WechatMenuGroupService extends IBaseService<WechatMenuGroup,Integer> {
	
	/**
	 * @Title: deleteMenuGroup 
	 * @Description: TODO 删除微信菜单组 
	 * @param id
	 * @return 
	 * @throws GlobalException 
	 */
	Boolean deleteMenuGroup(Integer id) throws GlobalException; 
	
	/**
	 * @Title: updateStatic 
	 * @Description: TODO  更新全部微信菜单组
	 * @throws GlobalException 
	 */
	void updateStatic(String appId) throws GlobalException;
	
	/***
	 * @Title: getMenuGroup 
	 * @Description: TODO 详情 
	 * @param id
	 * @return
	 * @throws GlobalException 
	 */
	WechatMenuGroup getMenuGroup(Integer id) throws GlobalException;
	
	/**
	 * @Title: updateStatus 
	 * @Description: TODO 设置微信菜单
	 * @param id
	 * @return 
	 * @throws GlobalException 
	 */
	WechatMenuGroup updateStatus(Integer id) throws GlobalException;
	
}
