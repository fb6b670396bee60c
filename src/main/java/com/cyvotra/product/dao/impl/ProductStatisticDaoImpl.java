/*
 * Reads product statistic rows for clearing jobs and ranking. getList and getCount share
 * appendQuery, so the list and its count always apply the same filters: rows whose last sale clear
 * time and last refund clear time fall strictly before the given dates, each filter skipped when
 * its date is null. getListOrderByAvgScore instead uses BaseDao's query factory to rank statistics
 * of live, checked products by average score.
 */
package com.cyvotra.product.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.product.dao.ext.ProductStatisticDaoExt;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductStatistic;
import com.cyvotra.product.domain.querydsl.QProduct;
import com.cyvotra.product.domain.querydsl.QProductStatistic;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * 商品统计信息 DAO 实现
 */
public class ProductStatisticDaoImpl extends BaseDao<ProductStatistic> implements ProductStatisticDaoExt {

	@Override
	public List<ProductStatistic> getList(Date lastSaleClearTime,
			Date lastRefundClearTime, Paginable paginable) {
		JPAQuery<ProductStatistic> query = new JPAQuery<ProductStatistic>(em);
        QProductStatistic productStatistic = QProductStatistic.productStatistic;
        appendQuery(query, productStatistic, lastSaleClearTime, lastRefundClearTime);
		return QuerydslUtils.list(query, paginable, productStatistic);
	}

	@Override
	public long getCount(Date lastSaleClearTime, Date lastRefundClearTime) {
		JPAQuery<ProductStatistic> query = new JPAQuery<ProductStatistic>(em);
		QProductStatistic productStatistic = QProductStatistic.productStatistic;
		appendQuery(query, productStatistic, lastSaleClearTime, lastRefundClearTime);
		// fetchCount counts the rows matching the filters built by appendQuery, without paging.
		return query.fetchCount();
	}
	private void appendQuery(JPAQuery<ProductStatistic> query, QProductStatistic productStatistic, Date lastSaleClearTime,
			Date lastRefundClearTime) {
		query.from(productStatistic);
		query.setHint("org.hibernate.cacheable", true);
		BooleanBuilder exp = new BooleanBuilder();
		if (lastSaleClearTime != null) {
			// before is strict, so a row cleared exactly at the given time is not selected.
			exp = exp.and(productStatistic.lastSaleClearTime.before(lastSaleClearTime));
		}
		if (lastRefundClearTime != null) {
			exp = exp.and(productStatistic.lastRefundClearTime.before(lastRefundClearTime));
		}
		query.where(exp);
	}

	@Override
	public List<ProductStatistic> getListOrderByAvgScore(Integer maxSize) throws GlobalException {
		QProductStatistic proStatistic = QProductStatistic.productStatistic;
		QProduct product = QProduct.product;
		// The join to product keeps only undeleted products with status PRODUCT_STATUS_CHECKED;
		// the highest average scores come first, capped at maxSize rows.
		return getJpaQueryFactory().
				select(proStatistic).
				from(proStatistic).
				innerJoin(proStatistic.product, product).
				setHint("org.hibernate.cacheable", true).
				where(product.hasDeleted.eq(false).
						and(product.status.eq(Product.PRODUCT_STATUS_CHECKED))).
				orderBy(proStatistic.avgScore.desc()).
				limit(maxSize).
				fetch();
	}

	/**
	 * Injected through setEm; getList and getCount build their queries on it.
	 */
	private EntityManager em;

	@PersistenceContext
	public void setEm(EntityManager em) {
		this.em = em;
	}
}
