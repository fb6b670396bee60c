/*
 * Declares operations on virtual card data. They add list save, batch deletion by ID array and
 * single-record update, plus listing and counting by status, id and productId.
 */
package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.product.domain.ProductVirtualCardData;

import java.util.List;

/**
 * Description: 虚拟商品卡密数据
 */
public interface ProductVirtualCardDataService extends IBaseService<ProductVirtualCardData, Integer> {
    List<ProductVirtualCardData> save(List<ProductVirtualCardData> data) throws GlobalException;

    List<ProductVirtualCardData> deleteBatch(Integer[] ids) throws GlobalException;

    ProductVirtualCardData updateInfo(ProductVirtualCardData data) throws GlobalException;

    List<ProductVirtualCardData> getList(Integer status, Integer id, Integer productId, Paginable paginable);

    /**
     * It takes the same three filters as getList without the Paginable and returns an int; neither
     * of the two declares GlobalException.
     */
    int getCount(Integer status, Integer id, Integer productId);
}
