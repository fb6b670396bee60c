/*
 * Looks up product type attribute values, either by the ids of their attributes or by attribute
 * code, through cacheable QueryDSL queries.
 */
package com.cyvotra.product.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.dao.ext.ProductTypeAttrValueDaoExt;
import com.cyvotra.product.domain.ProductTypeAttrValue;
import com.cyvotra.product.domain.querydsl.QProductTypeAttrValue;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.Collection;
import java.util.List;

public class ProductTypeAttrValueDaoImpl  extends BaseDao<Integer> implements ProductTypeAttrValueDaoExt {

	/**
	 * Deleted values are excluded whatever hasDeleted is. The flag applies to the owning
	 * attribute, reached through attr, so passing true returns live values of deleted attributes.
	 */
	public List<ProductTypeAttrValue> findByAttrId(Collection<Integer> attrId,Boolean hasDeleted) throws GlobalException {
		QProductTypeAttrValue attrValue = QProductTypeAttrValue.productTypeAttrValue;
        List<ProductTypeAttrValue> resultList = getJpaQueryFactory().select(attrValue).from(attrValue)
        		.setHint("org.hibernate.cacheable", true) 
        		.where(attrValue.attr.id.in(attrId)
        				.and(attrValue.hasDeleted.eq(false))
        				.and(attrValue.attr.hasDeleted.eq(hasDeleted)))
        		.fetch();
        return resultList;
	}

	/**
	 * Here hasDeleted applies to the values themselves, which match when their attrCode is one of
	 * the given codes.
	 */
	public List<ProductTypeAttrValue> findByCodes(Collection<String> codes,Boolean hasDeleted) throws GlobalException {
		QProductTypeAttrValue attrValue = QProductTypeAttrValue.productTypeAttrValue;
        List<ProductTypeAttrValue> resultList = getJpaQueryFactory().select(attrValue).from(attrValue)
        		.setHint("org.hibernate.cacheable", true)
        		.where(attrValue.attrCode.in(codes).and(attrValue.hasDeleted.eq(hasDeleted)))
        		.fetch();
		return resultList;
	}



}
