package com.cyvotra.wechat.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.wechat.domain.WechatMenu;

import java.util.List;

import org.springframework.data.jpa.repository.Modifying;
import org.springframework.data.jpa.repository.Query;

public interface WechatMenuDao extends IBaseDao<WechatMenu, Integer> {
	
	/**
	 * 删除跟组下面所有的菜单
	 * @param id 菜单组id
	 */
	@Query("delete from WechatMenu bean where bean.menuGroupId=?1")
	@Modifying
	public Integer deleteMenu(Integer id);

	/**
	 * 组下的菜单
	 * @param menuGroupId 菜单组id
	 * @param hasDeleted 是否删除
	 * @return 菜单列表
	 */
	public List<WechatMenu> findByMenuGroupIdAndHasDeleted(Integer menuGroupId, Boolean hasDeleted);
}
