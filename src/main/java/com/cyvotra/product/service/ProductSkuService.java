/*
 * Declares SKU operations, adding batch deletion by ID array and lookup of a ProductUnit from pid
 * and meaUnitId.
 */
package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.ProductSku;
import com.cyvotra.product.domain.ProductUnit;

import java.util.List;

/**
 * Description: 商品SKU接口
 */
public interface ProductSkuService  extends IBaseService<ProductSku, Integer> {

    List<ProductSku> deleteBatch(Integer[] ids) throws GlobalException;

    ProductUnit getProductUnit(Integer pid, Integer meaUnitId) throws GlobalException;
}
