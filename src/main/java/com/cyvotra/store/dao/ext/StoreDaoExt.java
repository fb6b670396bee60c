/*
 * Declares custom store queries: a paged store list built from request parameters, a count
 * filtered by status, audit result, self-run flag and creation window, and a paged name, flag or
 * province search with sorting.
 */
package com.cyvotra.store.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.store.domain.Store;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * StoreDaoImpl implements this interface and builds each query with Querydsl over QStore.
 */
public interface StoreDaoExt {

    /**
     * @param req
     * @return
     * @Description: 商家首页店铺直播列表
     */
    Page<Store> getLivePage(HttpServletRequest req, Pageable pageable) throws GlobalException;

    /**
     * 根据状态、审核结果、性质、创建开始时间及结束时间统计
     *
     * @return
     */
    Long countStore(Short status, Short auditResults, Boolean selfShop, Date start, Date end) throws GlobalException;

    /**
     * 根据查询条件查询分页
     *
     * @param storeName
     * @param collections
     * @param saleOrderCount
     * @return
     */
    Page<Store> getSearchPage(String storeName, String selfShop, String provinceCode, String collections, String saleOrderCount, org.springframework.data.domain.Pageable pageable) throws GlobalException;
}
