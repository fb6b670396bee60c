/*
 * Repository for ProductVirtualCardTpl entities, declaring nothing beyond the base DAO.
 */
package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.domain.ProductVirtualCardTpl;

public interface ProductVirtualCardTplDao extends IBaseDao<ProductVirtualCardTpl, Integer> {
}
