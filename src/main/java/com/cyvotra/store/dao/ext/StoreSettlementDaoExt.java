package com.cyvotra.store.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.domain.StoreSettlement;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 商家结算DAO扩展
 */
public interface StoreSettlementDaoExt {
    /**
     * 商家结算分页查询
     *
     * @return 商家结算分页
     */
    Page<StoreSettlement> getPage(List<Short> status, Integer cycleId, Integer storeId, String storeName,
                                  boolean hasDeleted, Pageable pageable) throws GlobalException;

    /**
     * 商家结算批量查询
     *
     * @return 商家结算列表
     */
    List<StoreSettlement> getList(List<Short> status, Integer cycleId, Integer storeId, String storeName,
                                  boolean hasDeleted) throws GlobalException;
}
