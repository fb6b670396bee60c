/*
 * Repository for StatisticsProduct rows keyed by Integer, adding the paging, grouping and list
 * queries of StatisticsProductDaoExt to the base operations.
 */
package com.cyvotra.statistics.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.statistics.dao.ext.StatisticsProductDaoExt;
import com.cyvotra.statistics.domain.StatisticsProduct;

public interface StatisticsProductDao extends IBaseDao<StatisticsProduct, Integer>,
		StatisticsProductDaoExt {

}
