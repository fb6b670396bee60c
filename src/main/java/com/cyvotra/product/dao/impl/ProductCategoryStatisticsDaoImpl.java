/*
 * Computes, per sale category, the average service, express and matchV scores from the statistics
 * of stores that are undeleted, audit-passed, have a sale category and have selfShop set to false.
 */
package com.cyvotra.product.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.product.dao.ext.ProductCategoryStatisticsDaoExt;
import com.cyvotra.product.domain.ProductCategoryStatistics;
import com.cyvotra.product.domain.dto.ProductCategoryStaticsDto;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.querydsl.QStore;
import com.cyvotra.store.domain.querydsl.QStoreStatistics;
import com.querydsl.core.types.Projections;

import java.util.List;

public class ProductCategoryStatisticsDaoImpl extends BaseDao<ProductCategoryStatistics> implements ProductCategoryStatisticsDaoExt {

    @Override
    public List<ProductCategoryStaticsDto> getList() {
        QStore qStore = QStore.store;
        QStoreStatistics qStatistics = QStoreStatistics.storeStatistics;
        // Store and statistics are two roots joined in the where clause by equal ids, so stores
        // without a statistics row drop out. The aliases name the DTO bean properties that
        // Projections.bean fills, and grouping by saleCateId gives one DTO per category.
        List<ProductCategoryStaticsDto> pList = getJpaQueryFactory().select(Projections.bean(ProductCategoryStaticsDto
                .class, qStore.saleCateId,
                qStatistics.service.avg().as("serviceScore"),
                qStatistics.express.avg().as("consignmentScore"),
                qStatistics.matchV.avg().as("productScore"))).from(qStore, qStatistics).where(qStore.hasDeleted.eq(Boolean.FALSE)
                        .and(qStore.selfShop.eq(Boolean.FALSE))
                        .and(qStore.saleCateId.isNotNull())
                        .and(qStore.id.eq(qStatistics.id))
                        .and(qStore.auditResults.eq(Store.STORE_AUDIT_PASS))).groupBy(qStore.saleCateId).fetch();
        return pList;
    }
}
