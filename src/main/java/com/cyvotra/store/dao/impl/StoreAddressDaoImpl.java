/*
 * Builds and runs the store-address list query with Querydsl. findList creates a query on the
 * injected EntityManager, appendQuery adds the from clause and filters, and QuerydslUtils.list
 * applies the paging. The EntityManager must be set through setEm before findList is called.
 */
package com.cyvotra.store.dao.impl;

import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.store.dao.ext.StoreAddressDaoExt;
import com.cyvotra.store.domain.StoreAddress;
import com.cyvotra.store.domain.querydsl.QStoreAddress;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * 商家地址Dao扩展类
 */
public class StoreAddressDaoImpl implements StoreAddressDaoExt {
    /**
     * Set only through setEm, and null until the persistence context is injected.
     */
    private EntityManager em;

    @Override
    public List<StoreAddress> findList(Integer storeId, Short addressType, Boolean isDefault, Paginable paginable) {
        JPAQuery<StoreAddress> query = new JPAQuery<>(em);
        QStoreAddress storeAddress = QStoreAddress.storeAddress;
        appendQuery(query, storeAddress, storeId, addressType, isDefault);
        return QuerydslUtils.list(query, paginable, storeAddress);
    }

    /**
     * Soft-deleted addresses are always excluded, and each null argument adds no condition, so
     * passing all nulls returns every undeleted address.
     */
    private void appendQuery(JPAQuery<StoreAddress> query, QStoreAddress address, Integer storeId,
                             Short addressType, Boolean isDefault) {
        query.from(address);
        BooleanBuilder exp = new BooleanBuilder();
        exp.and(address.hasDeleted.eq(Boolean.FALSE));// 默认查询未删除的地址
        if (storeId != null) {
            exp.and(address.storeId.eq(storeId));
        }
        if (addressType != null) {
            exp.and(address.addressType.eq(addressType));
        }
        if (isDefault != null) {
            exp.and(address.isDefault.eq(isDefault));
        }
        query.where(exp);
    }

    @PersistenceContext
    public void setEm(EntityManager em) {
        this.em = em;
    }
}
