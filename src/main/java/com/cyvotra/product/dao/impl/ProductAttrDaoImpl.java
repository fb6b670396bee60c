/*
 * Reads product attribute data with Querydsl in two ways. One returns the attrVc values of a
 * product's attributes whose type attribute has one of the given value types. The other returns
 * attribute ids that belong to a set of type attribute ids.
 */
package com.cyvotra.product.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.dao.ext.ProductAttrDaoExt;
import com.cyvotra.product.domain.ProductAttr;
import com.cyvotra.product.domain.querydsl.QProduct;
import com.cyvotra.product.domain.querydsl.QProductAttr;
import com.cyvotra.product.domain.querydsl.QProductTypeAttr;
import com.querydsl.core.types.dsl.BooleanExpression;

import java.util.List;

public class ProductAttrDaoImpl extends BaseDao<ProductAttr> implements ProductAttrDaoExt {


    @Override
    public List<String> findCodeByProIdAndValueType(Integer proId, boolean hasDeleted, Integer... valueType) throws GlobalException {
        QProductAttr proAttr = QProductAttr.productAttr;
        QProductTypeAttr proTypeAttr = QProductTypeAttr.productTypeAttr;
        QProduct pro = QProduct.product;
        List<String> result = null;
        // The inner joins to product and type attribute skip attributes lacking either one. The
        // varargs valueType feeds an IN list, so only those value types match.
        result = getJpaQueryFactory().select(proAttr.attrVc)
                .setHint("org.hibernate.cacheable", true)
                .from(proAttr)
                .innerJoin(proAttr.product, pro)
                .innerJoin(proAttr.productTypeAttr, proTypeAttr)
                .where(proAttr.hasDeleted.eq(hasDeleted)
                        .and(pro.id.eq(proId)
                        .and(proTypeAttr.valueType.in(valueType)))).fetch();
        return result;
    }


    @Override
    public List<Integer> listIdsByTypeAttrIds(List<Integer> ids, boolean hasDeleted)
            throws GlobalException {
        QProductAttr productAttr = QProductAttr.productAttr;
        BooleanExpression condition = productAttr.hasDeleted.eq(hasDeleted);
        // A null or empty id list adds no id filter, so every attribute with the given deletion
        // flag is returned rather than none.
        if (ids != null && ids.size() != 0) {
            condition = condition.and(productAttr.proTypeAttrId.in(ids));
        }
        return getJpaQueryFactory().select(productAttr.id).from(productAttr).where(condition).fetch();
    }
}
