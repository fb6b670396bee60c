/*
 * Repository for ProductTemplate entities, declaring nothing beyond the base DAO.
 */
package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.domain.ProductTemplate;

public interface ProductTemplateDao extends IBaseDao<ProductTemplate, Integer> {

}
