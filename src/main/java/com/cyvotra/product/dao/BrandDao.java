/*
 * Repository for Brand entities keyed by Integer, combining the base DAO with the custom queries
 * of BrandDaoExt.
 */
package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.dao.ext.BrandDaoExt;
import com.cyvotra.product.domain.Brand;

public interface BrandDao extends IBaseDao<Brand, Integer>, BrandDaoExt{
}
