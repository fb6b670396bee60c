/*
 * Manages a store's product categories: deletion also removes the direct children of each category
 * not flagged as a child, and lookups return a store's non-deleted categories, optionally filtered
 * by visibility and top flag through an extension DAO.
 */
package com.cyvotra.store.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.store.dao.StoreProductCategoryDao;
import com.cyvotra.store.dao.ext.StoreProductCategoryDaoExt;
import com.cyvotra.store.domain.StoreProductCategory;
import com.cyvotra.store.service.StoreProductCategoryService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description 店铺商品分类表     
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StoreProductCategoryServiceImpl extends BaseServiceImpl<StoreProductCategory, StoreProductCategoryDao, Integer>
                implements StoreProductCategoryService {

       @Autowired
       private StoreProductCategoryDaoExt daoExt;
       
       
	/**
	 * Builds the delete list from the given ids plus the getChilds() ids of each category whose
	 * isChild flag is false; only one level of children is added. Example: ids [3], where category
	 * 3 has children 7 and 8, deletes 3, 7 and 8 in one call.
	 */
	@Override
	public ResponseInfo deleteCategory(Integer[] ids) throws GlobalException {
	         List<Integer> list = new ArrayList<>();
	       list  = Stream.of(ids).collect(Collectors.toList());
	       
	    // 从数据库中查询所有的子id
	       for (Integer integer : ids) {
	    	   // Each given id is loaded to read its child flag and children.
	    	   StoreProductCategory category = super.findById(integer);
	    	   if(!category.getIsChild()){
	    		   List<StoreProductCategory> list2 = category.getChilds();
	    		   for (StoreProductCategory spc : list2) {
	    			Integer id = spc.getId();
	    			list.add(id);
	    		}
	    	   }
		}
	       Integer[] arr = new Integer[list.size()];
	       arr = list.toArray(arr);
	       // All collected ids go to the base delete in a single call.
	       super.delete(arr);
		return new ResponseInfo();
	}

	@Override
	public List<StoreProductCategory> selectCategory(Integer storeId) throws GlobalException {
		// Only categories of this store not marked deleted.
		return dao.findByStoreIdAndHasDeleted(storeId, false);
	}

	@Override
	public List<StoreProductCategory> selectCategoryList(Integer storeId,Boolean isShow,Boolean isTop) throws GlobalException {
		// Store id and both flags go to the extension DAO, with deleted rows excluded.
		return daoExt.findByStoreIdAndIsShowAndIsTopAndHasDeleted(storeId, isShow, isTop, false);
	}

}
