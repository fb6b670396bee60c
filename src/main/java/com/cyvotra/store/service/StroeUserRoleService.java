package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.store.domain.StoreUserRole;

import java.util.Map;

/**
 * 店铺用户角色服务
 */
public interface StroeUserRoleService extends IBaseService<StoreUserRole, Integer> {

	/**
	 * 新增角色 (with the menus named by menuid)
	 * @param storeUserRole
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo saveStoreUserRole(StoreUserRole storeUserRole) throws GlobalException;

	/**
	 * 修改角色
	 * @param storeUserRole
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo updateStoreUserRole(StoreUserRole storeUserRole) throws GlobalException;

	/**
	 * 从角色中移除用户 (map: id, userId)
	 * @param map
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo removeStoreUser(Map<String, Object> map) throws GlobalException;

	/**
	 * 角色详情及其菜单
	 * @param id
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo getRole(Integer id) throws GlobalException;
}
