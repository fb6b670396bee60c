/*
 * Queries product categories in three ways: children of a parent or categories linked to a store,
 * optionally filtered by visibility; categories by an id set; and ids of visible categories whose
 * lft and rgt fall inside given bounds. The three-argument findByParams delegates with a null
 * visibility flag, so it applies no visibility filter.
 */
package com.cyvotra.product.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.dao.ext.ProductCategoryDaoExt;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.domain.querydsl.QProductCategory;
import com.cyvotra.store.domain.querydsl.QStore;
import com.querydsl.core.types.dsl.BooleanExpression;

import java.util.List;
import java.util.Set;

public class ProductCategoryDaoImpl extends BaseDao<ProductCategory> implements ProductCategoryDaoExt {

    @Override
    public List<ProductCategory> findByParams(Integer parentId, Integer storeId, boolean hasDeleted) throws GlobalException {
        return findByParams(parentId, storeId, null, hasDeleted);
    }

    @Override
    public List<ProductCategory> findByParams(Integer parentId, Integer storeId, Boolean isShow, boolean hasDeleted) throws GlobalException {
        QProductCategory category = QProductCategory.productCategory;
        QStore store = QStore.store;
        BooleanExpression condition = category.hasDeleted.eq(hasDeleted);

        // A store id takes precedence: the method returns here and ignores parentId and isShow.
        // Matching store.id on the left-joined stores keeps only categories linked to that store,
        // and distinct removes repeats.
        if (storeId != null) {
            condition = condition.and(store.id.eq(storeId));
            return getJpaQueryFactory().select(category).setHint("org.hibernate.cacheable", true).distinct().from(category).leftJoin(category.stores, store).where(condition).orderBy(
                    category.sortNum.asc())
                    .fetch();
        }
        // Example: parentId 0 and parentId null both select top-level categories, meaning those
        // whose parentId is null.
        if (parentId == null || parentId == 0) {
            //查顶级栏目，其父级id为空
            condition = condition.and(category.parentId.isNull());
        } else {
            condition = condition.and(category.parentId.eq(parentId));
        }

        if (isShow != null) {
            condition = condition.and(category.show.eq(isShow));
        }
        // The stores join stays with no store condition, so a category linked to several stores
        // yields several rows; distinct reduces them to one.
        return getJpaQueryFactory().select(category).setHint("org.hibernate.cacheable", true).distinct().from(category).leftJoin(category.stores, store).where(condition).orderBy(category.sortNum.asc())
                .fetch();
    }

    @Override
    public List<ProductCategory> findByIds(Set<Integer> ids, boolean hasDeleted)
            throws GlobalException {
        QProductCategory category = QProductCategory.productCategory;
        BooleanExpression condition = category.hasDeleted.eq(hasDeleted);
        // A null id set means no id filter, which returns every category with the given deletion
        // flag.
        if (ids != null) {
            condition = condition.and(category.id.in(ids));
        }
        return getJpaQueryFactory().select(category).setHint("org.hibernate.cacheable", true).from(category).where(condition).orderBy(category.sortNum.asc()).fetch();
    }

    @Override
    public List<Integer> findByInfinite(Integer lft, Integer rgt) throws GlobalException {
        QProductCategory category = QProductCategory.productCategory;
        BooleanExpression condition = category.hasDeleted.eq(false);
        // Both bounds are inclusive and optional. Example: lft 2 and rgt 9 return ids of
        // categories with lft ≥ 2 and rgt ≤ 9. With both bounds null, every visible, undeleted
        // category id comes back.
        if (lft != null) {
            condition = condition.and(category.lft.goe(lft));
        }
        if (rgt != null) {
            condition = condition.and(category.rgt.loe(rgt));
        }
        condition = condition.and(category.show.eq(true));
        List<Integer> ids = getJpaQueryFactory().select(category.id).from(category).where(condition).fetch();
        return ids;
    }

}
