/*
 * Repository for ProductVirtualCardData rows, combining the base DAO with
 * ProductVirtualCardDataDaoExt's listing by store, product and order.
 */
package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.dao.ext.ProductVirtualCardDataDaoExt;
import com.cyvotra.product.domain.ProductVirtualCardData;

public interface ProductVirtualCardDataDao extends IBaseDao<ProductVirtualCardData, Integer>, ProductVirtualCardDataDaoExt {



}
