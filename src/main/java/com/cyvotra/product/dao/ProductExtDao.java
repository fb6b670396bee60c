/*
 * Repository for ProductExt rows, combining the base DAO with ProductExtDaoExt's label lookup.
 */
package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.dao.ext.ProductExtDaoExt;
import com.cyvotra.product.domain.ProductExt;

public interface ProductExtDao extends IBaseDao<ProductExt,Integer>, ProductExtDaoExt {

}
