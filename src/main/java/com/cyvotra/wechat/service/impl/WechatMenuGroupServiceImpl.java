package com.cyvotra.wechat.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.DomainNotFoundExceptionInfo;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.wechat.dao.WechatMenuDao;
import com.cyvotra.wechat.dao.WechatMenuGroupDao;
import com.cyvotra.wechat.domain.WechatMenuGroup;
import com.cyvotra.wechat.service.WechatMenuGroupService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 微信菜单组: one group per menu configuration of an account; the group in use (status
 * STATUS_USE) is the account's menu, and setting one in use takes the others out of use.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class WechatMenuGroupServiceImpl extends BaseServiceImpl<WechatMenuGroup, WechatMenuGroupDao, Integer>
		implements WechatMenuGroupService {

	@Autowired
	private WechatMenuDao menuDao;

	/**
	 * Deletes the group and the menus under it; false when there is no such group.
	 */
	@Override
	public Boolean deleteMenuGroup(Integer id) throws GlobalException {
		WechatMenuGroup group = super.get(id);
		if (group == null || Boolean.TRUE.equals(group.getHasDeleted())) {
			return false;
		}
		menuDao.deleteMenu(id);
		super.delete(group);
		return true;
	}

	/**
	 * Takes every menu group of the account out of use.
	 */
	@Override
	public void updateStatic(String appId) throws GlobalException {
		for (WechatMenuGroup group : dao.findByAppIdAndHasDeleted(appId, false)) {
			group.setStatus(WechatMenuGroup.STATUS_UNUSED);
		}
	}

	/**
	 * The group with its menus; null when there is no such group.
	 */
	@Override
	@Transactional(readOnly = true, rollbackFor = Exception.class)
	public WechatMenuGroup getMenuGroup(Integer id) throws GlobalException {
		WechatMenuGroup group = super.get(id);
		if (group != null) {
			group.setMenus(menuDao.findByMenuGroupIdAndHasDeleted(id, false));
		}
		return group;
	}

	/**
	 * Sets the group in use, the account's other groups out of use.
	 */
	@Override
	public WechatMenuGroup updateStatus(Integer id) throws GlobalException {
		WechatMenuGroup group = super.get(id);
		if (group == null) {
			throw new GlobalException(new DomainNotFoundExceptionInfo());
		}
		updateStatic(group.getAppId());
		group.setStatus(WechatMenuGroup.STATUS_USE);
		return super.update(group);
	}

}
