/*
 * Repository for ProductTag entities, declaring nothing beyond the base DAO.
 */
package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.domain.ProductTag;

public interface ProductTagDao extends IBaseDao<ProductTag, Integer> {

}
