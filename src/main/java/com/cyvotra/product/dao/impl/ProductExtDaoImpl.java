/*
 * Reads the evaluation column from the product extension row whose id is the given product id and
 * whose deleted flag matches, returning null when no such row exists.
 */
package com.cyvotra.product.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.dao.ext.ProductExtDaoExt;
import com.cyvotra.product.domain.ProductExt;
import com.cyvotra.product.domain.querydsl.QProductExt;

public class ProductExtDaoImpl extends BaseDao<ProductExt> implements ProductExtDaoExt{

	@Override
	public String findLabelsByProId(Integer proId, Boolean hasDeleted) throws GlobalException {
		QProductExt ext = QProductExt.productExt;
		return getJpaQueryFactory().
				select(ext.evaluation).
				from(ext).
				setHint("org.hibernate.cacheable", true).
				where(ext.id.eq(proId).and(ext.hasDeleted.eq(hasDeleted))).
				fetchOne();
	}

}
