/*
 * Reads product type attributes through QueryDSL over JPA. Each query left-joins the attribute's
 * value list and uses distinct, so an attribute appears once however many values it has. Every
 * query filters on the deleted flag passed in. getPage hands counting and slicing to the inherited
 * getPageByDsl. getPage, getList and getInfo then trim the loaded value lists in place so only
 * values of one attribute type remain.
 */
package com.cyvotra.product.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.dao.ext.ProductTypeAttrDaoExt;
import com.cyvotra.product.domain.ProductTypeAttr;
import com.cyvotra.product.domain.ProductTypeAttrValue;
import com.cyvotra.product.domain.querydsl.QProductTypeAttr;
import com.cyvotra.product.domain.querydsl.QProductTypeAttrValue;
import com.querydsl.core.types.Predicate;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class ProductTypeAttrDaoImpl extends BaseDao<ProductTypeAttr> implements ProductTypeAttrDaoExt {

	//查询某个分类下所有属性
	public List<ProductTypeAttr> findByParam(Integer storeId, Boolean isSale, Integer productTypeId,boolean hasDeleted) throws GlobalException {
		QProductTypeAttr typeAttr = QProductTypeAttr.productTypeAttr;
		QProductTypeAttrValue attrValue = QProductTypeAttrValue.productTypeAttrValue;
		Predicate isSalePre = null;
		// A null isSale must not filter, so the always-true check id is not null is used and the
		// where chain keeps one shape.
		if (null == isSale) {
			isSalePre = typeAttr.id.isNotNull();
		} else {
			isSalePre = typeAttr.isSaleAttr.eq(isSale);
		}
        // The chain groups as (platform-level or this store's) and the remaining filters, so
        // platform attributes of the type come back alongside the store's own. The join yields one
        // row per value, distinct folds them back, and sortNum orders them ascending.
        List<ProductTypeAttr> resultList = getJpaQueryFactory().select(typeAttr).from(typeAttr)
        		.setHint("org.hibernate.cacheable", true) 
        		.leftJoin(typeAttr.attrValueList, attrValue)
        		.where(typeAttr.attrType.eq(ProductTypeAttr.PLATFORM)
        				.or(typeAttr.storeId.eq(storeId))
        				.and(isSalePre)
        				.and(typeAttr.hasDeleted.eq(hasDeleted))
        				.and(typeAttr.typeId.eq(productTypeId)))
        		.distinct()
        		.orderBy(typeAttr.sortNum.asc())
        		.fetch();
		return resultList;
	}
	
	//查询属性分页列表
	public Page<ProductTypeAttr> getPage(String name, Integer valueType, Integer typeId, 
			Short attrType,Boolean isSale,Short valueAttrType,
			Integer storeId, boolean hasDeleted, Pageable pageable) throws GlobalException {
		QProductTypeAttr typeAttr = QProductTypeAttr.productTypeAttr;
		QProductTypeAttrValue attrValue = QProductTypeAttrValue.productTypeAttrValue;
		
		// Starts from the deleted flag and ANDs on each non-null filter; BooleanExpression.and
		// returns a new expression, hence the reassignment.
		BooleanExpression condition = typeAttr.hasDeleted.eq(hasDeleted);
        if (StringUtils.isNotBlank(name)) {
        	// Prefix match: name "Col" becomes the pattern "Col%", which matches "Color" but not
        	// "Red Color".
        	condition = condition.and(typeAttr.name.like(name+ "%"));
        }
        if (valueType!=null) {
        	condition = condition.and(typeAttr.valueType.eq(valueType));
        }
        if (typeId!=null) {
        	condition = condition.and(typeAttr.typeId.eq(typeId));
        }
        if (attrType!=null) {
        	condition = condition.and(typeAttr.attrType.eq(attrType));
        }
        if (isSale!=null) {
        	condition = condition.and(typeAttr.isSaleAttr.eq(isSale));
        }
        if (storeId!=null) {
        	condition = condition.and(typeAttr.storeId.eq(storeId));
        }
        JPAQuery<ProductTypeAttr> jpaQuery = getJpaQueryFactory().select(typeAttr)
        		.setHint("org.hibernate.cacheable", true)
        		.distinct()
        		.from(typeAttr)
        		.leftJoin(typeAttr.attrValueList, attrValue)
        		.where(condition);
        // Counting and slicing happen before any value trimming, so the total counts attributes,
        // not values.
        Page<ProductTypeAttr> page = super.getPageByDsl(jpaQuery, typeAttr, pageable);
        List<ProductTypeAttr> proTypeAttrs = null;
        // valueAttrType trims only the value lists of the page's content. An attribute whose
        // values all have another type stays on the page with an empty list.
        if ((proTypeAttrs = page.getContent())!=null && valueAttrType!= null) {
        	excludeData(proTypeAttrs, valueAttrType);
        }
		return page;
	}

	//获取属性列表（attrType为1）
	public List<ProductTypeAttr> getList(Integer proTypeId, Boolean isSale,boolean hasDeleted) throws GlobalException {
		QProductTypeAttr typeAttr = QProductTypeAttr.productTypeAttr;
		QProductTypeAttrValue attrValue = QProductTypeAttrValue.productTypeAttrValue;
		// Only attributes with attrType 1 are read, and below only their values of type 1 are
		// kept.
		BooleanExpression condition = typeAttr.hasDeleted.eq(hasDeleted).and(
				typeAttr.attrType.eq((short) 1)); 
        if (proTypeId!=null) {
        	condition = condition.and(typeAttr.typeId.eq(proTypeId));
        }
        if (isSale!=null) {
        	condition = condition.and(typeAttr.isSaleAttr.eq(isSale));
        }
        List<ProductTypeAttr> dataList = getJpaQueryFactory().select(typeAttr)
        		.distinct()
        		.from(typeAttr)
        		.leftJoin(typeAttr.attrValueList, attrValue)
        		.where(condition)
        		.fetch();
        //过滤value
        dataList = excludeData(dataList, (short) 1);
		return dataList;
	}

	//查找一个属性详情
	public ProductTypeAttr getInfo(Integer id, Short attrType,boolean hasDeleted) throws GlobalException {
		QProductTypeAttr typeAttr = QProductTypeAttr.productTypeAttr;
		QProductTypeAttrValue attrValue = QProductTypeAttrValue.productTypeAttrValue;
		BooleanExpression condition = typeAttr.hasDeleted.eq(hasDeleted).and(typeAttr.id.eq(id));
        // fetchFirst gives the first matching row, or null when none match.
        ProductTypeAttr proAttr = getJpaQueryFactory().select(typeAttr)
        		.setHint("org.hibernate.cacheable", true) 
        		.distinct()
        		.from(typeAttr)
        		.leftJoin(typeAttr.attrValueList, attrValue)
        		.where(condition)
        		.fetchFirst();
        List<ProductTypeAttrValue> proTypeAttrValue = null;
        List<ProductTypeAttrValue> removeValues = null;
        // Values whose attrType differs from the argument are collected, then removed after the
        // loop, because removing during a for-each throws ConcurrentModificationException. With
        // attrType 2, a value of type 1 is removed.
        if (proAttr != null && (proTypeAttrValue = proAttr.getAttrValueList())!=null) {
        	removeValues = new ArrayList<ProductTypeAttrValue>();
        	for (ProductTypeAttrValue it : proTypeAttrValue) {
        		if (!attrType.equals(it.getAttrType())) {
        			removeValues.add(it);
        		}
        	}
        	proAttr.getAttrValueList().removeAll(removeValues);
        }
		return proAttr;
	}
	
	/**
	 * Edits each attribute's value list in place, skips null lists, and returns the same list.
	 * Objects.equals compares the boxed Shorts by value, so a value with a null attrType is
	 * removed whenever valueAttrType is non-null.
	 */
	private List<ProductTypeAttr> excludeData(List<ProductTypeAttr> proTypeAttrs,Short valueAttrType) throws GlobalException{
    	List<ProductTypeAttrValue> proTypeAttrValues = null;
		List<ProductTypeAttrValue> removeList = null;
		ProductTypeAttrValue proTypeAttrValue = null;
    	
    	for (int i=0;i<proTypeAttrs.size();i++) {
    		if ((proTypeAttrValues = proTypeAttrs.get(i).getAttrValueList())!= null) {
    			removeList = new ArrayList<ProductTypeAttrValue>();
            	for (int j=0;j<proTypeAttrValues.size();j++ ) {
            		proTypeAttrValue = proTypeAttrValues.get(j);
            		if (!Objects.equals(valueAttrType, proTypeAttrValue.getAttrType())){
            			removeList.add(proTypeAttrValue);
            		}
            	}
            	proTypeAttrValues.removeAll(removeList);
    		}
    	}
    	return proTypeAttrs;
    }
}
