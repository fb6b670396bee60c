/*
 * Custom Product queries merged into ProductDao: filtered lists, keyword and price paging, paging
 * over explicit id or category id lists, and counts per status or per category over creation-time
 * ranges. Several methods take a hasDeleted flag, and every method declares GlobalException for
 * the caller to handle. Two paging styles exist side by side: the project's Paginable for plain
 * lists, and Spring's Pageable for Page results that also carry a total.
 */
package com.cyvotra.product.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.product.domain.Product;
import com.querydsl.core.Tuple;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface ProductDaoExt {

    /**
     * 查询所有商品列表
     * @param storeId
     * @param categoryId
     * @param brandId
     * @param typeId
     * @param status
     * @param orderBy
     * @param paginable
     * @return
     * @throws GlobalException
     */

    List<Product> getList(Integer storeId, Integer categoryId, Integer brandId,
            Integer typeId, Integer status, Integer orderBy, Paginable paginable) throws GlobalException;

    /**
     * Unlike the overload above, this one narrows to an explicit list of product ids and filters
     * on the hasDelete flag.
     */
    List<Product> getList(Integer storeId, Integer categoryId, Integer brandId,
            List<Integer> ids, boolean hasDelete) throws GlobalException;

    public Page<Product> getPage(String keyword, Double cprice, Double prize, Integer orderBy,
            boolean hasDeleted, Pageable pageable) throws GlobalException;

    /**
     * 根据产品状态 统计产品数
     *
     * @param status
     * @param startTime
     * @param endTime
     * @param hasDeleted
     * @return
     */
    Long countByStatus(Integer status, Date startTime, Date endTime, boolean hasDeleted)
            throws GlobalException;

    /**
     * Returns QueryDSL Tuple rows, so callers read each column by its expression or position
     * rather than through an entity.
     */
    List<Tuple> getCategoryInfoByCreateTimeAndGroup(Date first, Date last, boolean valueOf)
            throws GlobalException;

    /**
     * 统计分类出销售中产品数量
     *
     * @param first
     * @param last
     * @param bool
     * @return
     */
    Long getCategoryCountByCreateTime(Date first, Date last, boolean bool) throws GlobalException;


    /**
     * Looks up one product by id and also filters on hasDeleted, which a plain lookup by id does
     * not do.
     */
    Product findById(Integer id, boolean hasDeleted) throws GlobalException;


    /**
     * Pages over the given product ids, sorted by the orderBy code.
     */
    Page<Product> getPageByIds(List<Integer> ids, Integer orderBy, Pageable pageable)
            throws GlobalException;

    Page<Product> getPageByCategoryIds(List<Integer> catids, Integer orderby, Pageable pageable)
            throws GlobalException;
}
