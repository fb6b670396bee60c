/*
 * Builds store queries with Querydsl through the base DAO's query factory. getLivePage reads its
 * filters from request parameters and pages the undeleted, non-self-run stores in an audit group.
 * countStore counts undeleted stores that match optional criteria. getSearchPage applies one
 * filter and a sort derived from two ordering flags.
 */
package com.cyvotra.store.dao.impl;

import com.cyvotra.common.base.dao.BaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.common.util.PageableUtil;
import com.cyvotra.store.dao.ext.StoreDaoExt;
import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.querydsl.QStore;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.jpa.impl.JPAQuery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * 商家DAO接口实现
 */
public class StoreDaoImpl extends BaseDao<Store> implements StoreDaoExt {
    /**
     * @param req
     * @param pageable
     * @return
     * @Description: 商家首页店铺直播列表
     */
    @Override
    public Page<Store> getLivePage(HttpServletRequest req, Pageable pageable) throws GlobalException {
        String storeName = req.getParameter("storeName");
        String storeGradeId = req.getParameter("levelId");
        String storeType = req.getParameter("storeType");
        String categoryId = req.getParameter("saleCateId");
        String startTime = req.getParameter("startTime");
        String endTime = req.getParameter("endTime");
        String status = req.getParameter("status");
        String storeUsername = req.getParameter("storeUsername");
        BooleanBuilder builder = new BooleanBuilder();
        QStore qStore = QStore.store;

        // Only the first non-blank parameter in this chain is applied, checked in the order name,
        // level, type, category, start time, end time, username; for example, giving both
        // storeName and levelId filters by name alone.
        if (StringUtils.isNotBlank(storeName)) {
            // The name is matched as a substring and placed in the pattern as given, so any % or _
            // inside it acts as a wildcard.
            builder.and(qStore.storeName.like("%" + storeName + "%"));
        } else if (StringUtils.isNotBlank(storeGradeId)) {
            builder.and(qStore.levelId.eq(Integer.parseInt(storeGradeId)));
        } else if (StringUtils.isNotBlank(storeType)) {
            builder.and(qStore.storeType.eq(Short.valueOf(storeType)));
        } else if (StringUtils.isNotBlank(categoryId)) {
            builder.and(qStore.saleCateId.eq(Integer.parseInt(categoryId)));
        } else if (StringUtils.isNotBlank(startTime)) {
            // Both time bounds are strict, so createTime must fall after startTime or before
            // endTime.
            builder.and(qStore.createTime.gt(MyDateUtils.parseDate(startTime)));
        } else if (StringUtils.isNotBlank(endTime)) {
            builder.and(qStore.createTime.lt(MyDateUtils.parseDate(endTime)));
        } else if (StringUtils.isNotBlank(storeUsername)) {
            builder.and(qStore.storeUsername.like("%" + storeUsername + "%"));
        }

        builder.and(qStore.selfShop.eq(false));

        // The status value 1 matches STORE_AUDIT_WAIT, 2 matches STORE_AUDIT_PASS together with
        // freePayStatus PAY_STATUS_NOT, and 3 matches STORE_AUDIT_NOPASS. Any other number adds no
        // audit condition, and a non-numeric value throws NumberFormatException.
        if (StringUtils.isNotBlank(status)) {
            Short WAIT_STORE = 1;
            Short NOPASS = 2;
            Short STORE = 3;
            Short result = Short.valueOf(status);
            if (result.equals(WAIT_STORE)) {
                builder.and(qStore.auditResults.eq(Store.STORE_AUDIT_WAIT));
            } else if (result.equals(NOPASS)) {
                builder.and(qStore.auditResults.eq(Store.STORE_AUDIT_PASS));
                builder.and(qStore.freePayStatus.eq(Store.PAY_STATUS_NOT));
            } else if (result.equals(STORE)) {
                builder.and(qStore.auditResults.eq(Store.STORE_AUDIT_NOPASS));
            }

        } else {

            // With no status given, the three groups are joined with OR, so one page covers all of
            // them.
            builder.and(qStore.auditResults.eq(Store.STORE_AUDIT_WAIT)
                    .or(qStore.auditResults.eq(Store.STORE_AUDIT_NOPASS))
                    .or(qStore.auditResults.eq(Store.STORE_AUDIT_PASS).and(qStore.freePayStatus.eq(Store.PAY_STATUS_NOT))));

        }

        builder.and(qStore.hasDeleted.eq(false));

        JPAQuery<Store> query = super.getJpaQueryFactory().selectFrom(QStore.store);
        query.where(builder);
        // The Hibernate cacheable hint lets the results of this query be stored in the query
        // cache.
        query.setHint("org.hibernate.cacheable", true);

        return QuerydslUtils.page(query, pageable, qStore);
    }

    /**
     * 根据状态、审核结果、性质、创建开始时间及结束时间统计
     *
     * @return
     */
    @Override
    public Long countStore(Short status, Short auditResults, Boolean selfShop, Date start, Date end) throws GlobalException {
        BooleanBuilder builder = new BooleanBuilder();
        QStore qStore = QStore.store;
        if (status != null) {
            builder.and(qStore.status.eq(status));
        }

        if (auditResults != null) builder.and(qStore.auditResults.eq(auditResults));

        if (selfShop != null) {
            builder.and(qStore.selfShop.eq(selfShop));
        }

        // start and end are inclusive, so a store created exactly at end is still counted.
        if (start != null) {
            builder.and(qStore.createTime.goe(start));
        }

        if (end != null) {
            builder.and(qStore.createTime.loe(end));
        }

        builder.and(qStore.hasDeleted.eq(false));

        JPAQuery<Store> query = super.getJpaQueryFactory().selectFrom(QStore.store);
        query.setHint("org.hibernate.cacheable", true);

        // With every argument null, this counts all undeleted stores.
        return query.where(builder).fetchCount();
    }

    /**
     * 根据查询条件查询分页
     *
     * @param storeName
     * @param collections
     * @param saleOrderCount
     * @return
     */
    @Override
    public Page<Store> getSearchPage(String storeName, String selfShop, String provinceCode, String collections, String saleOrderCount, Pageable pageable) throws GlobalException {
        BooleanBuilder builder = new BooleanBuilder();
        QStore qStore = QStore.store;
        // Only the first non-blank filter applies, checked in the order name, self-run flag,
        // province. The selfShop text becomes true only for "true" in any letter case, so any
        // other text filters for false.
        if (StringUtils.isNotBlank(storeName)) {
            builder.and(qStore.storeName.like("%" + storeName + "%"));
        } else if (StringUtils.isNotBlank(selfShop)) {
            builder.and(qStore.selfShop.eq(Boolean.valueOf(selfShop)));
        } else if (StringUtils.isNotBlank(provinceCode)) {
            builder.and(qStore.storeInfo.provinceCode.eq(provinceCode));
        }
        //排序
        List<Sort.Order> orders = new ArrayList<>();
        // collections is checked before saleOrderCount. The value "0" sorts descending and any
        // other non-empty value sorts ascending; for example, collections=1 sorts by collection
        // count ascending. With neither flag set, stores sort by sale order count and then by
        // collections, both descending.
        if (StringUtils.isNotEmpty(collections)) {
            orders.add(new Sort.Order(collections.equals("0") ? Sort.Direction.DESC : Sort.Direction.ASC, "storeStatistic.collections"));
        } else if (StringUtils.isNotEmpty(saleOrderCount)) {
            orders.add(new Sort.Order(saleOrderCount.equals("0") ? Sort.Direction.DESC : Sort.Direction.ASC, "storeStatistic.saleOrderCount"));
        } else {
            orders.add(new Sort.Order(Sort.Direction.DESC, "storeStatistic.saleOrderCount"));
            orders.add(new Sort.Order(Sort.Direction.DESC, "storeStatistic.collections"));
        }
        builder.and(qStore.hasDeleted.eq(false));
        JPAQuery<Store> query = super.getJpaQueryFactory().selectFrom(QStore.store).where(builder);
        // PageableUtil.by combines these sort orders with the caller's pageable before the query
        // is paged.
        return QuerydslUtils.page(query, PageableUtil.by(pageable, orders), qStore);
    }
}
