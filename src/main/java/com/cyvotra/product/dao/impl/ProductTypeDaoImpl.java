/*
 * Persists product types using only the behaviour inherited from BaseDao.
 */
package com.cyvotra.product.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.product.domain.ProductType;

public class ProductTypeDaoImpl extends BaseDao<ProductType> {
}
