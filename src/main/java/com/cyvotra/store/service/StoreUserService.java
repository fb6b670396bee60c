package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.store.domain.StoreUser;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Pageable;

/**
 * 店铺用户服务: login lookups and bookkeeping, uniqueness checks, sub-accounts and the store admin
 * menu tree.
 */
public interface StoreUserService extends IBaseService<StoreUser, Integer> {

	/**
	 * 保存店铺用户
	 * @param entity
	 * @return
	 */
	@Override
	StoreUser save(StoreUser entity);

	/**
	 * 按用户名查询鉴权用户
	 * @param username
	 * @return
	 */
	StoreUser findByUsernameAndAuth(String username);

	/**
	 * 按用户名查询未删除用户
	 * @param username
	 * @return
	 */
	StoreUser findByUsername(String username);

	/**
	 * 按用户名、邮箱或手机查询登录用户
	 * @param identity
	 * @return
	 */
	StoreUser findUser(String identity);

	/**
	 * 按手机查询用户
	 * @param phone
	 * @return
	 */
	StoreUser findByPhone(String phone);

	/**
	 * 登录后记录登录信息 (success: count, time and ip; failure: error count)
	 * @param username
	 * @param ip
	 * @param loginSuccess
	 * @throws GlobalException
	 */
	void userLogin(String username, String ip, boolean loginSuccess) throws GlobalException;

	/**
	 * 店铺主账号
	 * @param storeId
	 * @return
	 */
	StoreUser findSelfUser(Integer storeId);

	/**
	 * 校验用户名是否可用
	 * @param validUsername
	 * @return true when available
	 * @throws GlobalException
	 */
	Boolean validUsername(String validUsername) throws GlobalException;

	/**
	 * 校验手机是否可用
	 * @param mobile
	 * @param id 当前用户id, null when creating
	 * @return true when available
	 * @throws GlobalException
	 */
	Boolean validPhone(String mobile, Integer id) throws GlobalException;

	/**
	 * 校验邮箱是否可用
	 * @param email
	 * @param id 当前用户id, null when creating
	 * @return true when available
	 * @throws GlobalException
	 */
	Boolean validEmail(String email, Integer id) throws GlobalException;

	/**
	 * 新增子账号 (in the request's store)
	 * @param storeUser
	 * @param request
	 * @return
	 * @throws Exception
	 */
	ResponseInfo saveStoreUser(StoreUser storeUser, HttpServletRequest request) throws Exception;

	/**
	 * 修改子账号
	 * @param storeUser
	 * @return
	 * @throws Exception
	 */
	ResponseInfo updateStoreUser(StoreUser storeUser) throws Exception;

	/**
	 * 店铺用户分页
	 * @param pageable
	 * @param params SearchFilter parameters
	 * @return
	 * @throws GlobalException
	 */
	ResponseInfo getStoreUserPage(Pageable pageable, Map<String, String[]> params) throws GlobalException;

	/**
	 * 店铺后台路由树 (the store level's menus, for a sub-account intersected with its roles' menus)
	 * @param username null for the signed-in user
	 * @return
	 * @throws GlobalException
	 */
	Map<String, Object> routingTree(String username) throws GlobalException;

	/**
	 * 校验手机在店铺内是否可用
	 * @param storeId
	 * @param validPhone
	 * @param id 当前用户id, null when creating
	 * @return true when available
	 * @throws GlobalException
	 */
	Boolean validPhoneForUser(Integer storeId, String validPhone, Integer id) throws GlobalException;

	/**
	 * 校验邮箱在店铺内是否可用
	 * @param storeId
	 * @param email
	 * @param id 当前用户id, null when creating
	 * @return true when available
	 * @throws GlobalException
	 */
	Boolean validEmailForUser(Integer storeId, String email, Integer id) throws GlobalException;
}
