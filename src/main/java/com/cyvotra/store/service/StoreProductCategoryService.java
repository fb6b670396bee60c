/*
 * Service for a store's own product categories: deleting by an array of ids, which answers with a
 * ResponseInfo, and two lookups by store id, where the second also filters on hasConstant and
 * display.
 */
package com.cyvotra.store.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.response.ResponseInfo;
import com.cyvotra.store.domain.StoreProductCategory;

import java.util.List;

public interface StoreProductCategoryService extends IBaseService<StoreProductCategory, Integer> {

	ResponseInfo deleteCategory(Integer[] ids) throws GlobalException;
	
	List<StoreProductCategory> selectCategory(Integer storeId) throws GlobalException ;

	List<StoreProductCategory> selectCategoryList(Integer storeId, Boolean hasConstant, Boolean display) throws GlobalException ;

}
