/*
 * Finds the store level whose experience threshold is the highest one that does not exceed a given
 * experience value.
 */
package com.cyvotra.store.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.store.dao.ext.StoreLevelDaoExt;
import com.cyvotra.store.domain.StoreLevel;
import com.cyvotra.store.domain.querydsl.QStoreLevel;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

/**
 * 商家等级设置DAO扩展实现
 */
public class StoreLevelDaoImpl extends BaseDao<StoreLevel> implements StoreLevelDaoExt {

    /**
     * 根据经验值查询商家级别
     *
     * @param exp 商家的经验值
     * @return
     */
    @Override
    public StoreLevel findByExp(Integer exp) {
        QStoreLevel table = QStoreLevel.storeLevel;
        BooleanBuilder builder = new BooleanBuilder();
        builder.and(table.levelType.eq(1));
        // Qualifying levels have levelType 1 and a threshold at or below exp. Sorting by threshold
        // descending and taking the first row picks the nearest one; for example, thresholds 0,
        // 100 and 500 with exp 250 give the 100 level. fetchFirst returns null when no level
        // qualifies.
        builder.and(table.exp.loe(exp));
        builder.and(table.hasDeleted.eq(false));
        JPAQuery<StoreLevel> query = super.getJpaQueryFactory()
                .select(table)
                .from(table);
        query.setHint("org.hibernate.cacheable", true);
        query.where(builder);
        query.orderBy(table.exp.desc());

        return query.fetchFirst();
    }
}
