package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.dao.ext.StoreDaoExt;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreSet;

import java.util.List;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.Query;
import org.springframework.data.jpa.repository.QueryHints;

/**
 * 店铺
 */
public interface StoreDao extends IBaseDao<Store, Integer>, StoreDaoExt {

	/**
	 * 根据店铺名字 统计店铺数量
	 * 
	 * @param storeName
	 * @return
	 */
	@Query("select count(1) from Store bean where 1 = 1 and bean.storeName=?1 and bean.hasDeleted = 0")
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public Integer countByStoreName(String storeName);

	/**
	 * 根据联系人 统计店铺数量
	 * 
	 * @param contacts
	 * @return
	 */
	@Query("select count(1) from Store bean where 1 = 1 and bean.contactName=?1 and bean.hasDeleted = 0")
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public Integer countByContactName(String contacts);

	/**
	 * 商品一级类目为 未删除的商家。
	 * 
	 * @param saleCateId
	 * @return
	 */
	@Query("select bean from Store bean where 1 = 1 and bean.saleCateId=?1 and bean.hasDeleted = 0")
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public List<Store> findBySaleCateId(Integer saleCateId);


	/**
	 * 获取当前店铺
	 * 
	 * @param storeId
	 *            店铺ID
	 */
	@Query("select bean from Store bean where 1 = 1 and bean.id = ?1  and bean.hasDeleted = 0")
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public StoreSet getStore(Integer storeId);

	/**
	 * 根据名字查找店铺
	 * 
	 * @param str
	 * @param hasDeleted
	 * @return
	 * @throws GlobalException
	 */
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public Store findByStoreNameAndHasDeleted(String str, boolean hasDeleted) throws GlobalException;

	/**
	 * 根据店铺状态和是否删除 查找店铺id
	 * 
	 * @param status
	 * @param hasDeleted
	 * @return
	 * @throws GlobalException
	 */
	@Query("select id from Store bean where 1 = 1 and bean.status = ?1  and bean.hasDeleted = ?2")
	public List<Integer> findIdByStatusAndHasDeleted(Short status, boolean hasDeleted) throws GlobalException;

}
