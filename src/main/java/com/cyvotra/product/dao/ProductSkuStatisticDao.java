/*
 * Repository for ProductSkuStatistic entities, declaring nothing beyond the base DAO.
 */
package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.domain.ProductSkuStatistic;

public interface ProductSkuStatisticDao extends IBaseDao<ProductSkuStatistic, Integer> {

}
