package com.cyvotra.product.service;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.dto.ProductLucene;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Description: 商品索引服务类
 */
public interface ProductLuceneService {
    /**
     * 创建索引(适用于单个item)
     *
     * @param productId 商品ID
     */
    boolean createIndex(Integer productId) throws GlobalException;

    /**
     * 批量创建索引
     *
     * @param products 多个商品
     */
    boolean createIndexBatch(Iterable<Product> products) throws GlobalException;

    /**
     * 更新索引(适用于单个item)
     *
     * @param productId 商品ID
     */
    boolean updateIndexById(Integer productId) throws GlobalException;

    /**
     * 重建索引(区间)
     *
     * @param startId
     * @param endId
     * @return
     */
    boolean resetIndex(Integer startId, Integer endId) throws GlobalException;

    /**
     * 更新索引(非完全更新，只更新指定字段，适用于单个item)
     *
     * @param productId        商品ID
     * @param productLuceneDTO 需要更新的字段
     */
    boolean updateIndexLocal(Integer productId, ProductLucene productLuceneDTO) throws GlobalException;

    /**
     * 删除索引(适用于单个item)
     *
     * @param productId 商品ID
     */
    boolean delete(Integer productId) throws GlobalException;

    /**
     * 批量删除索引
     *
     * @param productIds 商品ID
     */
    boolean delete(Iterable<Integer> productIds) throws GlobalException;


    /**
     * 批量删除某区间索引(某店铺的商品)
     *
     * @param startId      起始id, null 不限
     * @param endId        结束id, null 不限
     * @param categoryL1Id 分类id, null 不限
     * @param storeId      店铺id, null 不限 (every caller passes the store whose products leave the index)
     * @param categoryL3Id 分类id, null 不限
     */
    boolean deleteIndexBatch(Integer startId, Integer endId, Integer categoryL1Id,
                             Integer storeId, Integer categoryL3Id) throws GlobalException;


    /**
     * 从DB中同步索引: the index entries of the matching products are rebuilt from the database
     *
     * @param startId, endId 同步区间, null 不限
     * @param categoryL1Id 分类id, null 不限
     * @param storeId      店铺id, null 不限 (every caller passes the store whose products are indexed again)
     * @param categoryL3Id 分类id, null 不限
     * @throws GlobalException
     */
    boolean createIndexBatch(Integer startId, Integer endId,
                             Integer categoryL1Id,
                             Integer storeId,
                             Integer categoryL3Id) throws GlobalException;

    /**
     * 根据字段查询商品
     *
     * @param keyword         关键字
     * @param brandId         品牌ID
     * @param startPrice      起始价格
     * @param endPrice        结束价格
     * @param attrFacetValues 属性值
     * @param orderType       排序方式
     * @param pageable
     * @return
     * @throws GlobalException
     */
    Page<ProductLucene> searchPage(String keyword,
                                   Integer categoryL1Id,
                                   Integer categoryL2Id,
                                   Integer categoryL3Id,
                                    Integer sortCateId,
                                    Integer brandId,
                                    Double startPrice,
                                    Double endPrice,
                                    Boolean isHaveArrival,
                                    Boolean isJXTab,
                                    List<String> attrFacetValues,
                                    Product.ProductOrder orderType,
                                    Pageable pageable) throws GlobalException;

    /**
     * Counts by keyword only. Unlike searchPage, it takes no category, brand, price, arrival or
     * attribute filters, so for the same keyword its result can differ from the total of a
     * filtered searchPage. It also declares no GlobalException.
     */
    Long searchCount(String keyword);


}
