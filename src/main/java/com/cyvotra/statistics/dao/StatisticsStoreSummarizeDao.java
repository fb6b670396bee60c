/*
 * Repository for StatisticsStoreSummarize rows keyed by Integer, adding one cached derived query
 * to the base operations.
 */
package com.cyvotra.statistics.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.StatisticsStoreSummarize;

import javax.persistence.QueryHint;

import org.springframework.data.jpa.repository.QueryHints;

public interface StatisticsStoreSummarizeDao extends IBaseDao<StatisticsStoreSummarize, Integer> {

	/**
	 * The hint lets Hibernate keep this result in its query cache; the derived query sorts by
	 * statisticsDate ascending by default and keeps the first row, so it yields the earliest
	 * matching date.
	 */
	@QueryHints({ @QueryHint(name = "org.hibernate.cacheable", value = "true") })
	public StatisticsStoreSummarize findFirstByHasDeletedOrderByStatisticsDate(boolean hasDeleted)
			throws GlobalException;

}
