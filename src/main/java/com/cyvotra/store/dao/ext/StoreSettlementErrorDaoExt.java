package com.cyvotra.store.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.domain.StoreSettlementError;
import com.querydsl.core.Tuple;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 商家结算异常记录DAO扩展
 */
public interface StoreSettlementErrorDaoExt {

    /**
     * 分页查询违规信息列表
     *
     * @param errorType
     * @param storeName
     * @param status
     * @return
     * @throws GlobalException
     */
    Page<StoreSettlementError> getPage(Short errorType, String storeName, Short status, String orderNo,
                                       Integer storeId, boolean hasDeleted, Pageable pageable) throws GlobalException;

    /**
     * 根据商家id，状态关键字统计结算详情
     *
     * @param storeId
     * @param hasDeleted
     * @return
     * @throws GlobalException
     */
    List<Tuple> countSettlementInfoByParam(Integer storeId, boolean hasDeleted) throws GlobalException;

    /**
     * @Description 根据商家id、时间统计
     * @param storeId
     * @param date
     * @param hasDeleted
     * @return
     * @throws GlobalException
     */
    long countByCreateOrUpdateTime(Integer storeId, Date date, boolean hasDeleted) throws GlobalException;

    /**
     * @Description 根据结算ids获取
     * @param ids
     * @param hasDeleted
     * @return
     */
    List<StoreSettlementError> findBySettlementIds(List<Integer> ids, boolean hasDeleted);

}
