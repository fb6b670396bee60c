/*
 * Returns the ids of undeleted store logs, optionally limited to those created before a cutoff.
 */
package com.cyvotra.store.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.dao.ext.StoreLogDaoExt;
import com.cyvotra.store.domain.StoreLog;
import com.cyvotra.store.domain.querydsl.QStoreLog;
import com.querydsl.core.types.dsl.BooleanExpression;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 商家日志DAO扩展实现类
 */
@Repository
public class StoreLogDaoImpl extends BaseDao<StoreLog> implements StoreLogDaoExt {

    @Override
    public List<Integer> findAllIds(Date endTime) throws GlobalException {
        QStoreLog storeLog = QStoreLog.storeLog;
        BooleanExpression expression = storeLog.hasDeleted.eq(false);

        // The cutoff is strict, so a log created exactly at endTime is left out. A null endTime
        // returns every undeleted log id.
        if (endTime != null) {
            expression = expression.and(storeLog.createTime.lt(endTime));
        }

        // Only the id column is selected, so no log entities are loaded.
        List<Integer> ids = this.getJpaQueryFactory()
                .select(storeLog.id)
                .from(storeLog)
                .where(expression)
                .fetch();

        return ids;
    }
}
