/*
 * Repository for Product entities, adding a lookup of one product by item number within a store
 * and hasDeleted value to ProductDaoExt's list, paging and count queries.
 */
package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.dao.ext.ProductDaoExt;
import com.cyvotra.product.domain.Product;

public interface ProductDao extends IBaseDao<Product, Integer>, ProductDaoExt {
	/**
	 * 按店铺查找指定货号的商品
	 * @param itemNumber
	 * @param storeId
	 * @param falseValue
	 * @return
	 */
    Product findByItemNumberAndStoreIdAndHasDeleted(String itemNumber,
            Integer storeId, Boolean falseValue);

}
