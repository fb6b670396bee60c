package com.cyvotra.product.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.ProductCategory;

import java.util.List;
import java.util.Set;

/**
 * hasDeleted is a primitive boolean throughout, so callers cannot pass null for it.
 */
public interface ProductCategoryDaoExt {

    /**
     * 查询某店铺的某个父产品类别下的子类
     * @param storeId
     * @param parentId
     * @param hasDeleted
     * @return
     */
    List<ProductCategory> findByParams(Integer storeId, Integer parentId, boolean hasDeleted)
            throws GlobalException;


    /**
     * 后台使用 伪删除状态为true的是逻辑删除的
     *
     * @param storeId
     * @param parentId
     * @param status
     * @param hasDeleted
     * @return
     * @throws GlobalException
     */
    List<ProductCategory> findByParams(Integer storeId, Integer parentId, Boolean status, boolean hasDeleted)
            throws GlobalException;

    /**
     * ids is a Set, so duplicate ids collapse before the query.
     */
    List<ProductCategory> findByIds(Set<Integer> ids, boolean hasDeleted) throws GlobalException;

    /**
     * 查询孩子及孩子的孩子的id列表
     *
     * @param id
     * @param storeId
     * @return
     */
    List<Integer> findByInfinite(Integer id, Integer storeId) throws GlobalException;


}
