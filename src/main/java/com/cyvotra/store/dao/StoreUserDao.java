package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.store.dao.ext.StoreUserDaoExt;
import com.cyvotra.store.domain.StoreUser;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.QueryHints;

/**
 * 店铺操作员
 */
public interface StoreUserDao extends IBaseDao<StoreUser, Integer>, StoreUserDaoExt {

	/**
	 * 根据用户名查询未删除的操作员
	 * 
	 * @param username
	 * @return
	 */
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public StoreUser findByUsernameAndHasDeletedFalse(String username);

	/**
	 * 根据手机号查询未删除的操作员
	 * 
	 * @param mobile
	 * @return
	 */
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public StoreUser findByMobileAndHasDeletedFalse(String mobile);

	/**
	 * 根据电子邮箱查询未删除的操作员
	 * 
	 * @param email
	 * @return
	 */
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public StoreUser findByEmailAndHasDeletedFalse(String email);

	/**
	 * 查询未删除的店铺管理员
	 * 
	 * @param storeId
	 * @return
	 */
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public StoreUser findByStoreIdAndOwnerTrueAndHasDeletedFalse(Integer storeId);

	/**
	 * 查询未删除的店铺手机号操作员
	 * 
	 * @param mobile
	 * @param storeId
	 * @return
	 */
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public StoreUser findByMobileAndStoreIdAndHasDeletedFalse(String mobile, Integer storeId);

	/**
	 * 查询未删除的店铺邮箱操作员
	 * 
	 * @param email
	 * @param storeId
	 * @return
	 */
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public StoreUser findByEmailAndStoreIdAndHasDeletedFalse(String email, Integer storeId);
}
