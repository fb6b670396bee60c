package com.cyvotra.store.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.store.domain.StoreProductCategory;

import java.util.List;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.QueryHints;

/**
 * 
 * 商家商品分类
 * 
 */
public interface StoreProductCategoryDao extends IBaseDao<StoreProductCategory, Integer> {

	/**
	 * 找到分类得子集分类
	 * 
	 * @param parentId
	 * @return
	 */
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public List<StoreProductCategory> findByParentId(Integer parentId);

	/**
	 * 通过商家找到店铺分类
	 * 
	 * @param storeId
	 * @param hasDeleted
	 * @return
	 */
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public List<StoreProductCategory> findByStoreIdAndHasDeleted(Integer storeId, boolean hasDeleted);
}
