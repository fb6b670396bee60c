package com.cyvotra.wechat.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.DomainNotFoundExceptionInfo;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.wechat.dao.WechatMenuDao;
import com.cyvotra.wechat.domain.WechatMenu;
import com.cyvotra.wechat.domain.WechatMenuGroup;
import com.cyvotra.wechat.service.WechatMenuGroupService;
import com.cyvotra.wechat.service.WechatMenuService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 微信菜单: the single menu of a menu group, saved and updated together with its group.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class WechatMenuServiceImpl extends BaseServiceImpl<WechatMenu, WechatMenuDao, Integer>
		implements WechatMenuService {

	@Autowired
	private WechatMenuGroupService menuGroupService;

	/**
	 * Saves a new group (out of use unless its status says otherwise) with its menu named
	 * menuName; for a group saved before, this is updateMenu, so a group keeps one menu.
	 */
	@Override
	public WechatMenu saveMenu(WechatMenuGroup wechatMenuGroup, String menuName) throws GlobalException {
		if (wechatMenuGroup.getId() != null) {
			return updateMenu(wechatMenuGroup, menuName);
		}
		if (wechatMenuGroup.getStatus() == null) {
			wechatMenuGroup.setStatus(WechatMenuGroup.STATUS_UNUSED);
		}
		WechatMenuGroup group = menuGroupService.save(wechatMenuGroup);
		WechatMenu menu = new WechatMenu();
		menu.setMenuGroupId(group.getId());
		menu.setMenuName(menuName);
		return super.save(menu);
	}

	/**
	 * Deletes the menus of the group; the number deleted.
	 */
	@Override
	public Integer deleteMenu(WechatMenuGroup wechatMenuGroup) throws GlobalException {
		return dao.deleteMenu(wechatMenuGroup.getId());
	}

	/**
	 * Sets the status of the menu's group; a group set in use takes the account's other groups
	 * out of use.
	 */
	@Override
	public WechatMenu updateStatus(Integer id, Integer status, String appId) throws GlobalException {
		WechatMenu menu = super.get(id);
		if (menu == null) {
			throw new GlobalException(new DomainNotFoundExceptionInfo());
		}
		WechatMenuGroup group = menuGroupService.get(menu.getMenuGroupId());
		if (WechatMenuGroup.STATUS_USE.equals(status)) {
			menuGroupService.updateStatic(appId);
		}
		group.setStatus(status);
		menuGroupService.update(group);
		return menu;
	}

	/**
	 * Updates the group and names its menu menuName (the group's menu is made when it has none).
	 */
	@Override
	public WechatMenu updateMenu(WechatMenuGroup wechatMenuGroup, String menuName) throws GlobalException {
		WechatMenuGroup group = menuGroupService.update(wechatMenuGroup);
		List<WechatMenu> menus = dao.findByMenuGroupIdAndHasDeleted(group.getId(), false);
		WechatMenu menu = menus.isEmpty() ? new WechatMenu() : menus.get(0);
		menu.setMenuGroupId(group.getId());
		menu.setMenuName(menuName);
		return menu.getId() == null ? super.save(menu) : super.update(menu);
	}

}
