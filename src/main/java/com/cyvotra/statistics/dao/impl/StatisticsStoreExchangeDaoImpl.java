/*
 * Pages a per-store ranking of exchange statistics. Optional type and inclusive date bounds filter
 * the rows. The rows are grouped by store id and name, with refund count, order count and sales
 * money summed, and the highest summed sales come first. The grouped query runs once without
 * paging to count the groups, then again with paging to fetch the content.
 */
package com.cyvotra.statistics.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.dao.ext.StatisticsStoreExchangeDaoExt;
import com.cyvotra.statistics.domain.StatisticsStoreExchange;
import com.cyvotra.statistics.domain.querydsl.QStatisticsStoreExchange;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.Projections;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public class StatisticsStoreExchangeDaoImpl extends BaseDao<StatisticsStoreExchange> implements StatisticsStoreExchangeDaoExt{

	@Override
	public Page<StatisticsStoreExchange> pageInfo(Integer type, Date startDate, Date endDate, Pageable pageable)
			throws GlobalException {
		//声明临时实体对象,用来构建查询条件
		QStatisticsStoreExchange statisticsStoreExchange = QStatisticsStoreExchange.statisticsStoreExchange;
		//条件构造器
		BooleanBuilder builder = new BooleanBuilder();
		if(type != null){
			builder.and(statisticsStoreExchange.type.eq(type));
		}
		if(startDate != null){
			builder.and(statisticsStoreExchange.statisticsDate.goe(startDate));
		}
		if(endDate != null){
			builder.and(statisticsStoreExchange.statisticsDate.loe(endDate));
		}
		// Projections.bean fills each result through the setters named by the aliases, so each
		// alias must match a StatisticsStoreExchange property; other properties stay unset.
		JPAQuery<StatisticsStoreExchange> query = getJpaQueryFactory().select(Projections
				.bean(StatisticsStoreExchange.class, statisticsStoreExchange.storeId,statisticsStoreExchange.storename,statisticsStoreExchange.storeOrderRefundNum.sum().as("storeOrderRefundNum"),statisticsStoreExchange.storeOrderNum.sum().as("storeOrderNum")
						,statisticsStoreExchange.storeSellMoney.sum().as("storeSellMoney")))
		.from(statisticsStoreExchange)
		.groupBy(statisticsStoreExchange.storeId)
		.groupBy(statisticsStoreExchange.storename)
		.where(builder)
		.orderBy(statisticsStoreExchange.storeSellMoney.sum().desc());
		// The total counts groups, not rows, by fetching every group and taking the size of the
		// list.
		long total = query.fetch().size();
		List<StatisticsStoreExchange> content ;
		// Example: with 25 groups and a page size of 10, offset 20 fetches 5 rows; offset 30 is
		// not below 25, so the second query is skipped and the page is empty.
		if (total > pageable.getOffset()) {
		query.offset(pageable.getOffset());
		query.limit(pageable.getPageSize());
		content = query.fetch();
		}else {
			content = Collections.emptyList();
		}
		Page<StatisticsStoreExchange>page = new PageImpl<>(content, pageable, total);
		return page;
	}

}
