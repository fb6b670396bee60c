/*
 * Lists recorded product index errors, optionally narrowed to one product and one index operation,
 * with paging handled by QuerydslUtils. An empty condition set adds no where clause, so all errors
 * are returned, and em must be injected through setEm before getList is called.
 */
package com.cyvotra.product.dao.impl;

import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.product.dao.ext.ProductLuceneErrorDaoExt;
import com.cyvotra.product.domain.ProductLuceneError;
import com.cyvotra.product.domain.querydsl.QProductLuceneError;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

public class ProductLuceneErrorDaoImpl implements ProductLuceneErrorDaoExt {

	/**
	 * 根据条件返回商品索引错误列表
	 * @param productId       	商品ID
	 * @param op				操作
	 * @param paginable    		分页对象
	 * @return 分页商品索引错误列表
	 */
	@Override
	public List<ProductLuceneError> getList(Integer productId, Short op, Paginable paginable) {
		JPAQuery<ProductLuceneError> query = new JPAQuery<ProductLuceneError>(em);
		query.setHint("org.hibernate.cacheable", true);
		QProductLuceneError luceneError = QProductLuceneError.productLuceneError;
		query.from(luceneError);
		BooleanBuilder exp = new BooleanBuilder();
		//如果有遍历商品ID，查询属于此商品ID的商品索引错误
		if (productId != null) {
			// Filters through the error's product association by that product's id.
			exp.and(luceneError.product.id.eq(productId));
		}
		//如果有遍历操作，查询此操作
		if (op != null) {
			exp.and(luceneError.luceneOp.eq(op));
		}
		query.where(exp);
		return QuerydslUtils.list(query, paginable, luceneError);
	}

	/**
	 * Injected by the container through setEm; getList builds its query on it.
	 */
	private EntityManager em;

	@PersistenceContext
	public void setEm(EntityManager em) {
		this.em = em;
	}
	
}
