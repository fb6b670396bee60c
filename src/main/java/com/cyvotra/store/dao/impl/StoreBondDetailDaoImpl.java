/*
 * Runs Querydsl queries over store bond details through the base DAO's query factory.
 * findByIdAndDisable joins each bond detail to its consumer service and returns the services,
 * while findByConsumerService returns a single bond detail. Both queries start from a deleted-flag
 * condition and AND on one clause for each non-null optional argument.
 */
package com.cyvotra.store.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.dao.ext.StoreBondDetailDaoExt;
import com.cyvotra.store.domain.StoreBondDetail;
import com.cyvotra.store.domain.querydsl.QStoreBondDetail;
import com.cyvotra.system.domain.SysConsumerService;
import com.cyvotra.system.domain.querydsl.QSysConsumerService;
import com.querydsl.core.types.dsl.BooleanExpression;

import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * 商家保证金详情Dao接口实现
 */
@Repository
public class StoreBondDetailDaoImpl extends BaseDao<StoreBondDetail> implements StoreBondDetailDaoExt {
    /**
     * 查询所有保证金列表
     *
     * @param disable        状态是否为启用或者禁用
     * @param ids            服务id
     * @param serviceDeleted Consumer是否删除
     * @param serviceEnable  Consumer是否启用
     * @param hasDeleted     是否删除
     * @return 保证金详情 List<SysConsumerService>
     * @throws GlobalException
     */
    @Override
    public List<SysConsumerService> findByIdAndDisable(Boolean disable, List<Integer> ids, Boolean serviceDeleted, Boolean serviceEnable, boolean hasDeleted) throws GlobalException {
        QStoreBondDetail storeBondDetail = QStoreBondDetail.storeBondDetail;
        QSysConsumerService sysConsumerService = QSysConsumerService.sysConsumerService;

        // The bond detail's deleted flag is always compared, because this primitive argument has
        // no null case that could skip it.
        BooleanExpression expression = storeBondDetail.hasDeleted.eq(hasDeleted);


        if (disable != null) {
            expression = expression.and(storeBondDetail.disabled.eq(disable));
        }

        // A null list skips the id filter, and a non-null list keeps only services whose id is in
        // it.
        if (ids != null) {
            expression = expression.and(sysConsumerService.id.in(ids));
        }

        if (serviceDeleted != null) {
            expression = expression.and(sysConsumerService.hasDeleted.eq(serviceDeleted));
        }

        if (serviceEnable != null) {
            expression = expression.and(sysConsumerService.isEnable.eq(serviceEnable));
        }


        // The inner join drops bond details that have no linked service. There is no distinct, so
        // a service linked from several matching details is returned once per detail; for example,
        // two details on service 5 return it twice.
        List<SysConsumerService> consumerServices = this.getJpaQueryFactory()
                .select(sysConsumerService)
                .from(storeBondDetail)
                .innerJoin(storeBondDetail.consumerService, sysConsumerService)
                .where(expression)
                .fetch();

        return consumerServices;
    }

    /**
     * 根据服务ID查询商家保证金详情
     *
     * @param consumerServiceId 服务ID
     * @param hasDeleted
     * @return com.cyvotra.store.domain.StoreBondDetail
     */
    @Override
    public StoreBondDetail findByConsumerService(Integer consumerServiceId, Integer storeId, Boolean hasDeleted) throws GlobalException {
        QStoreBondDetail storeBondDetail = QStoreBondDetail.storeBondDetail;

        BooleanExpression expression = storeBondDetail.hasDeleted.eq(hasDeleted);

        if (consumerServiceId != null) {
            expression = expression.and(storeBondDetail.consumerServiceId.eq(consumerServiceId));
        }
        if (storeId != null) {
            expression = expression.and(storeBondDetail.storeId.eq(storeId));
        }

        // fetchOne returns null when no row matches and throws NonUniqueResultException when
        // several do, for example when storeId is null and two stores hold a bond for the same
        // service.
        StoreBondDetail detail = this.getJpaQueryFactory()
                .select(storeBondDetail)
                .from(storeBondDetail)
                .where(expression)
                .fetchOne();

        return detail;
    }
}
