/*
 * Declares product category operations on top of the base service. These cover batch update from
 * DTOs and batch deletion by ID array, plus child lookups by parent, shop or page. Paired varargs
 * calls switch categories between virtual and not and between shown and hidden. Further calls map
 * root categories and translate sales category IDs to third-level category IDs.
 */
package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.domain.dto.ProductCategoryDTO;
import com.cyvotra.statistics.domain.dto.SortCategoryDTO;

import java.util.List;
import java.util.TreeMap;

/**
 * Description: 商品类目接口
 */
public interface ProductCategoryService extends IBaseService<ProductCategory, Integer> {

    /**
     * 批量更新类目信息
     * @param datas
     * @return
     * @throws GlobalException
     */
    List<ProductCategory> updateBatch(List<ProductCategoryDTO> datas) throws GlobalException;

    List<ProductCategory> deleteBatch(Integer[] ids) throws GlobalException;

    /**
     * 根据父类目ID获取所有子类目
     *
     * @param productCategoryId  父类目ID
     * @return 子类目列表
     * @throws GlobalException
     */
    List<ProductCategory> findByParentId(Integer productCategoryId) throws GlobalException;

    /**
     * 商品类目更新保存
     *
     * @param record 类目信息保存
     * @return goods.error.dataEmpty 更新数据不能为空 goods.error.goodsCategoryExist 类目名称已经存在
     * @throws Exception
     */
    ProductCategory updateInfo(ProductCategory record) throws Exception;


    /**
     * The Boolean isShow sits beside the shop and parent IDs, so one call can also filter on
     * visibility.
     */
    List<ProductCategory> findByStoreIdAndParentId(Integer shopId, Integer parentId, Boolean isShow) throws GlobalException;

    /**
     * Takes a Paginable, so the children of the given ID can be fetched one page at a time.
     */
    List<ProductCategory> getAllChilds(Integer id, Paginable page) throws GlobalException;

    /**
     * It is declared to return Object and to throw Exception, so callers must cast the result and
     * handle the broad checked exception.
     */
    Object findByParentIdFront(Integer productCategoryId) throws Exception;


    /**
     * virtual and disVirtual form a pair, and show and hide another; each takes any number of
     * category IDs, including none.
     */
    List<ProductCategory> virtual(Integer... ids) throws GlobalException;

    List<ProductCategory> disVirtual(Integer... ids) throws GlobalException;

    List<ProductCategory> show(Integer... ids) throws GlobalException;

    List<ProductCategory> hide(Integer... ids) throws GlobalException;


    /**
     * A TreeMap orders its entries by key, so the root categories come back sorted by their
     * SortCategoryDTO key, each with an Integer value.
     */
    TreeMap<SortCategoryDTO, Integer> getRootCateList() throws GlobalException;

    /**
     * 根据销售类目IDs获取对应三级目录的IDs
     *
     * @param ids 类目IDs
     * @return 返回对应的目录IDs
     * @throws GlobalException
     */
    List<Integer> findIdsByIds(Integer[] ids) throws GlobalException;
}
