/*
 * Repository for ProductStatistic rows, combining the base DAO with ProductStatisticDaoExt's
 * date-range listing, count and score ordering.
 */
package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.dao.ext.ProductStatisticDaoExt;
import com.cyvotra.product.domain.ProductStatistic;

public interface ProductStatisticDao extends IBaseDao<ProductStatistic, Integer>, ProductStatisticDaoExt {

}
