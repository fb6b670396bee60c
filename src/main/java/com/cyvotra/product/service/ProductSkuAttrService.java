/*
 * Declares SKU attribute operations, adding batch deletion by ID array and a lookup by pid and
 * attribute names.
 */
package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.ProductSkuAttr;

import java.util.List;

/**
 * Description: 商品SKU属性接口
 */
public interface ProductSkuAttrService extends IBaseService<ProductSkuAttr, Integer> {

    List<ProductSkuAttr> deleteBatch(Integer[] ids) throws GlobalException;

    /**
     * names is varargs, so it accepts zero or more attribute names alongside pid.
     */
    List<ProductSkuAttr> findByParam(Integer pid, String... names) throws GlobalException;
}
