/*
 * Repository for ProductLuceneError records, combining the base DAO with
 * ProductLuceneErrorDaoExt's listing by store and status.
 */
package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.dao.ext.ProductLuceneErrorDaoExt;
import com.cyvotra.product.domain.ProductLuceneError;

public interface ProductLuceneErrorDao extends IBaseDao<ProductLuceneError,Integer>, ProductLuceneErrorDaoExt {
}
