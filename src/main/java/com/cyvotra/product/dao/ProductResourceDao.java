/*
 * Repository for ProductResource entities, declaring nothing beyond the base DAO.
 */
package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.domain.ProductResource;

public interface ProductResourceDao extends IBaseDao<ProductResource, Integer>{
	
}
