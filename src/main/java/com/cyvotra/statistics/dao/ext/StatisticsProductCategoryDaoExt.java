/*
 * Custom product-category statistics queries mixed into StatisticsProductCategoryDao, each
 * filtered by the deletion flag.
 */
package com.cyvotra.statistics.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.domain.StatisticsProductCategory;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface StatisticsProductCategoryDaoExt {


	/**
	 * Returns one row, the newest entry for the given deletion flag.
	 */
	public StatisticsProductCategory getNewestInfo(
			boolean hasDeleted) throws GlobalException;
		/**
		 * Paged form of getList: same time window and flag, with paging and sorting taken from the
		 * Pageable.
		 */
		public Page<StatisticsProductCategory> getPage(Date startTime, Date endTime,boolean hasDelete,
				Pageable pager) throws GlobalException;
	
		public List<StatisticsProductCategory> getList(Date startTime, Date endTime,boolean hasDelete)throws GlobalException;
}
