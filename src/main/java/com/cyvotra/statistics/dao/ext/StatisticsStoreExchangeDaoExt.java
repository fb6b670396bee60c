/*
 * Custom paging query for store exchange statistics, mixed into StatisticsStoreExchangeDao.
 */
package com.cyvotra.statistics.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.StatisticsStoreExchange;

import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface StatisticsStoreExchangeDaoExt {

	/**
	 * The Integer orderBy picks the sort for the page, and the Pageable supplies page number and
	 * size.
	 */
	Page<StatisticsStoreExchange> pageInfo(Integer orderBy, Date date, Date endDate, Pageable pageable) throws GlobalException;

}
