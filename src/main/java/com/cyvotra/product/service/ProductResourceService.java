/*
 * Declares product resource operations; beyond the base service, the only addition is batch
 * deletion taking an array of IDs.
 */
package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.ProductResource;

import java.util.List;

/**
 * Description: 商品资源接口
 */
public interface ProductResourceService extends IBaseService<ProductResource, Integer> {

    List<ProductResource> deleteBatch(Integer[] ids) throws GlobalException;
}
