package com.cyvotra.wechat.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.wechat.domain.WechatMenu;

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
}
