package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreLevel;

import java.util.List;
import java.util.Map;

/**
 * saveMenu both creates and updates, from an untyped parameter map. menus lists authorised menus
 * for one level id. updateStoreLevel takes the whole Store rather than ids.
 */
public interface StoreLevelService extends IBaseService<StoreLevel, Integer> {

	/**
	 * 新增或更新菜单
	 * @param params
	 * @return
	 */
	ResponseInfo saveMenu(Map<String, Object> params) throws GlobalException;

	/**
	 * 查询授权菜单列表
	 * @param levelId
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo menus(Integer levelId)  throws GlobalException ;

	/**
	 * 获取店铺等级对象
	 * @param levelId
	 * @return
	 * @throws GlobalException
	 */
	StoreLevel getStoreLevel(Integer levelId) throws GlobalException;

	/**
	 * 查询等级列表
	 * @return
	 * @throws GlobalException
	 */
	List<StoreLevel> getStoreLevelList() throws GlobalException;
	/**
	 * 修改店铺等级
	 * @param store
	 * @throws GlobalException
	 */
	void updateStoreLevel(Store store) throws GlobalException ;
}
