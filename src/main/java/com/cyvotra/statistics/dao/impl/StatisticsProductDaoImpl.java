/*
 * Serves product statistics: the newest row, pages and lists filtered by window and optional
 * store, and per-category totals of pay amount and sales count. Every query starts from the
 * caller's hasDeleted value and adds an exclusive start and an inclusive end on createTime when
 * given. The grouped queries join each statistics row to its product and that product's category,
 * then sum one column per category.
 */
package com.cyvotra.statistics.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.querydsl.QProduct;
import com.cyvotra.product.domain.querydsl.QProductCategory;
import com.cyvotra.statistics.dao.ext.StatisticsProductDaoExt;
import com.cyvotra.statistics.domain.StatisticsProduct;
import com.cyvotra.statistics.domain.querydsl.QStatisticsProduct;
import com.querydsl.core.Tuple;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Repository;

@Repository
public class StatisticsProductDaoImpl extends BaseDao<StatisticsProduct> implements StatisticsProductDaoExt {

	@Override
	public StatisticsProduct getNewestInfo(boolean hasDeleted) throws GlobalException {
		QStatisticsProduct qClass = QStatisticsProduct.statisticsProduct;
		BooleanExpression booleanExpression = qClass.hasDeleted.eq(hasDeleted);
		// Descending createTime with fetchFirst gives the latest row, or null if none matches.
		JPAQuery<StatisticsProduct> query = getJpaQueryFactory().select(qClass).from(qClass).where(booleanExpression).orderBy(qClass.createTime.desc());
		return query.fetchFirst();
	}

	@Override
	public Page<StatisticsProduct> getPage(Date startTime, Date endTime, Integer storeId, boolean hasDeleted,
			Pageable pageable) throws GlobalException {
		QStatisticsProduct qClass = QStatisticsProduct.statisticsProduct;
		BooleanExpression booleanExpression = qClass.hasDeleted.eq(hasDeleted);
		if (startTime != null) {
			booleanExpression = booleanExpression.and(qClass.createTime.gt(startTime));
		}
		if (endTime != null) {
			booleanExpression = booleanExpression.and(qClass.createTime.loe(endTime));
		}
		// Here a null storeId adds no store condition, so rows of all stores are included, unlike
		// the area and exchange queries, which match storeId IS NULL.
		if (storeId != null) {
			booleanExpression = booleanExpression.and(qClass.storeId.eq(storeId));
		}
		JPAQuery<StatisticsProduct> query = getJpaQueryFactory().select(qClass).from(qClass).where(booleanExpression);
		return super.getPageByDsl(query, qClass, pageable);
	}

	@Override
	public List<Tuple> getPayAmountGroupInfo(Date startTime, Date endTime,boolean hasDeleted) throws GlobalException{
		QStatisticsProduct qClass = QStatisticsProduct.statisticsProduct;
		QProduct qProduct = QProduct.product;
		QProductCategory qCategory = QProductCategory.productCategory;
		// This predicate filters only the statistics rows; the joins below add no conditions of
		// their own.
		BooleanExpression exists = qClass.hasDeleted.eq(hasDeleted);
		if (startTime != null) {
			exists = exists.and(qClass.createTime.gt(startTime));
		}
		if (endTime != null) {
			exists = exists.and(qClass.createTime.loe(endTime));
		}
		// Inner joins drop statistics rows whose product or category is missing. Each tuple holds
		// cateName first and then the sum of productPayAmount, one tuple per categoryId, e.g. two
		// rows of one category paying 10 and 15 give (name, 25).
		JPAQuery<Tuple> query = getJpaQueryFactory().select(qCategory.cateName,qClass.productPayAmount.sum()).from(qClass).innerJoin(qClass.product, qProduct).innerJoin(qProduct.category,qCategory).where(exists).groupBy(qProduct.categoryId);
		return query.fetch();
	}

	@Override
	public List<Tuple> getSaleCountGroupInfo(Date startTime, Date endTime, boolean hasDeleted) throws GlobalException {
		QStatisticsProduct qClass = QStatisticsProduct.statisticsProduct;
		QProduct qProduct = QProduct.product;
		QProductCategory qCategory = QProductCategory.productCategory;
		BooleanExpression exists = qClass.hasDeleted.eq(hasDeleted);
		if (startTime != null) {
			exists = exists.and(qClass.createTime.gt(startTime));
		}
		if (endTime != null) {
			exists = exists.and(qClass.createTime.loe(endTime));
		}
		// Same joins and grouping as the pay amount query, but summing productPayCount, so each
		// tuple is cateName followed by the total count for that category in the window.
		JPAQuery<Tuple> query = getJpaQueryFactory().select(qCategory.cateName,qClass.productPayCount.sum()).from(qClass).innerJoin(qClass.product, qProduct).innerJoin(qProduct.category,qCategory).where(exists).groupBy(qProduct.categoryId);
		return query.fetch();
	}

	@Override
	public List<StatisticsProduct> getList(Date startTime, Date endTime, Integer storeId, boolean hasDeleted)
			throws GlobalException {
		QStatisticsProduct qClass = QStatisticsProduct.statisticsProduct;
		BooleanExpression booleanExpression = qClass.hasDeleted.eq(hasDeleted);
		if (startTime != null) {
			booleanExpression = booleanExpression.and(qClass.createTime.gt(startTime));
		}
		if (endTime != null) {
			booleanExpression = booleanExpression.and(qClass.createTime.loe(endTime));
		}
		// As in getPage, a null storeId leaves the store unfiltered rather than matching null
		// store ids.
		if (storeId != null) {
			booleanExpression = booleanExpression.and(qClass.storeId.eq(storeId));
		}
		// No orderBy is applied, so the order of the list is not fixed.
		JPAQuery<StatisticsProduct> query = getJpaQueryFactory().select(qClass).from(qClass).where(booleanExpression);
		return query.fetch();
	}
	
}
