/*
 * Queries product category statistics filtered by the hasDeleted flag the caller passes in: the
 * latest row, a page, or a full list over a createTime window. The page and list methods build the
 * same predicate, with an exclusive start and an inclusive end, and differ only in whether
 * BaseDao.getPageByDsl or a plain fetch runs the query.
 */
package com.cyvotra.statistics.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.statistics.dao.ext.StatisticsProductCategoryDaoExt;
import com.cyvotra.statistics.domain.StatisticsProductCategory;
import com.cyvotra.statistics.domain.querydsl.QStatisticsProductCategory;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public class StatisticsProductCategoryDaoImpl extends BaseDao<StatisticsProductCategory> implements StatisticsProductCategoryDaoExt {

	@Override
	public StatisticsProductCategory getNewestInfo(boolean hasDeleted) throws GlobalException {
		QStatisticsProductCategory qClass = QStatisticsProductCategory.statisticsProductCategory;
		BooleanExpression booleanexpression = qClass.hasDeleted.eq(hasDeleted);
		// Ordering by createTime descending and taking fetchFirst yields the most recently created
		// row, or null when no row has the requested hasDeleted value.
		JPAQuery<StatisticsProductCategory> query = getJpaQueryFactory().select(qClass).from(qClass).where(booleanexpression).orderBy(qClass.createTime.desc());
		return query.fetchFirst();
	}

	@Override
	public Page<StatisticsProductCategory> getPage(Date startTime, Date endTime, boolean hasDeleted, Pageable pageable)
			throws GlobalException {
		QStatisticsProductCategory qClass = QStatisticsProductCategory.statisticsProductCategory;
		// The caller chooses the hasDeleted value, so passing true reads deleted rows instead of
		// live ones.
		BooleanExpression booleanexpression = qClass.hasDeleted.eq(hasDeleted);
		if (startTime != null) {
			booleanexpression = booleanexpression.and(qClass.createTime.gt(startTime));
		}
		if (endTime != null) {
			booleanexpression = booleanexpression.and(qClass.createTime.loe(endTime));
		}
		JPAQuery<StatisticsProductCategory> query = getJpaQueryFactory().select(qClass).from(qClass).where(booleanexpression);
		// The query is not run here; it is handed with its root and the Pageable to
		// BaseDao.getPageByDsl, which produces the Page.
		return  super.getPageByDsl(query, qClass, pageable);
	}

	@Override
	public List<StatisticsProductCategory> getList(Date startTime, Date endTime, boolean hasDeleted)
			throws GlobalException {
		QStatisticsProductCategory qClass = QStatisticsProductCategory.statisticsProductCategory;
		BooleanExpression booleanexpression = qClass.hasDeleted.eq(hasDeleted);
		if (startTime != null) {
			booleanexpression = booleanexpression.and(qClass.createTime.gt(startTime));
		}
		if (endTime != null) {
			booleanexpression = booleanexpression.and(qClass.createTime.loe(endTime));
		}
		// No orderBy is applied, so the order of the list is not fixed.
		JPAQuery<StatisticsProductCategory> query = getJpaQueryFactory().select(qClass).from(qClass).where(booleanexpression);
		return query.fetch();
	}

}
