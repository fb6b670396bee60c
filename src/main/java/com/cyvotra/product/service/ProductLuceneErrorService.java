package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.product.domain.ProductLuceneError;

/**
 * Both methods key on product id and op type together, so one product can have entries for several
 * op types.
 */
public interface ProductLuceneErrorService extends IBaseService<ProductLuceneError, Integer> {

    /**
     * 记录已发现的异常
     *
     * @param productId 商品ID
     * @param opType    操作类型
     */
    void saveError(Integer productId, Short opType);

    /**
     * 判断某id商品操作是否已存在异常
     *
     * @param productId 商品ID
     * @param opType    操作类型
     */
    boolean existError(Integer productId, Short opType);
}
