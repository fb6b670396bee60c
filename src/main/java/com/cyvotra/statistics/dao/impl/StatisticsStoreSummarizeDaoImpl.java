/*
 * Registers a Spring repository for StatisticsStoreSummarize entities that declares nothing beyond
 * what it inherits from BaseDao.
 */
package com.cyvotra.statistics.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.statistics.domain.StatisticsStoreSummarize;

import org.springframework.stereotype.Repository;

@Repository
public class StatisticsStoreSummarizeDaoImpl extends BaseDao<StatisticsStoreSummarize> {

}
