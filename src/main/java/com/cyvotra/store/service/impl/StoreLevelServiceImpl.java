/*
 * Store levels, the menus each level grants, and promotion of a store to the level its experience
 * points reach. Menu changes rewrite the level's whole menu list.
 */
package com.cyvotra.store.service.impl;

import com.cyvotra.auth.domain.CoreMenu;
import com.cyvotra.auth.service.CoreMenuService;
import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.store.dao.StoreLevelDao;
import com.cyvotra.store.dao.ext.StoreLevelDaoExt;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreLevel;
import com.cyvotra.store.service.StoreLevelService;
import com.cyvotra.store.service.StoreService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 店铺等级接口实现
 *
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class StoreLevelServiceImpl extends BaseServiceImpl<StoreLevel, StoreLevelDao, Integer> implements StoreLevelService{

	@Autowired
	private CoreMenuService coreMenuService;

	@Autowired
	private StoreService storeService;

	@Autowired
	private StoreLevelDaoExt daoExt;
	/**
	 * 保存店铺等级的菜单
	 */
	@Override
	public ResponseInfo saveMenu(Map<String, Object> param) throws GlobalException {
		// The id is parsed from its string form, so the parameter may arrive as a number or a
		// string.
		Integer id =new Integer(param.get("id").toString());
		List<Integer> menuids =(List<Integer>) param.get("menuids");
		StoreLevel beanLevel = super.findById(id);
		// The old menus are cleared and persisted before the new list is assigned. A null menuids
		// therefore leaves the level with no menus at all.
		beanLevel.setMenus(null);
		super.update(beanLevel);
		if(menuids!=null){
			List<CoreMenu> coreMenu =coreMenuService.findAllById(menuids);
			beanLevel.setMenus(coreMenu);
		}
		super.update(beanLevel);
		return new ResponseInfo();
	}
	/**
	 * 查看店铺等级
	 */
	@Override
	public ResponseInfo menus(Integer id) throws GlobalException {
		// The menus are copied into a fresh list and set back on the bean before it is wrapped in
		// the response.
		List<CoreMenu> menuList = new ArrayList<CoreMenu>(10);
		StoreLevel bean = super.findById(id);
		List<CoreMenu> menus =bean.getMenus();
		for (CoreMenu coreMenu : menus) {
			menuList.add(coreMenu);
		}
		bean.setMenus(menuList);
		return new ResponseInfo(bean);
	}
	@Override
	public StoreLevel getStoreLevel(Integer levelType) throws GlobalException {
		List<StoreLevel>list =dao.findExp(levelType);
		// Only the first result is used; an empty result makes List.get throw
		// IndexOutOfBoundsException.
		return list.get(0);
	}
	@Override
	public List<StoreLevel> getStoreLevelList() throws GlobalException {
		return dao.getStoreLevelList();
	}
	/**
	 * 升级店铺等级
	 */
	@Override
	public void updateStoreLevel(Store store) throws GlobalException {
		// Experience is truncated to an int before looking up the matching level.
		StoreLevel sLevel =daoExt.findByExp(store.getStoreStatistic().getExp().intValue());
		// Self shops never change level, and the store is saved only when the level found differs
		// from its current one.
		if(!store.getSelfShop() && !sLevel.getId().equals(store.getLevelId())){
			store.setStoreLevel(sLevel);
			storeService.update(store);
		}
	}

}
