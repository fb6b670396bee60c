/*
 * Repository for ProductSku entities, declaring nothing beyond the base DAO.
 */
package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.domain.ProductSku;

public interface ProductSkuDao extends IBaseDao<ProductSku,Integer>{


}
