/*
 * Declares combination product operations on top of the base service: saving a whole list of
 * records and batch deletion by an array of IDs.
 */
package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.ProductCombon;

import java.util.List;

/**
 * Description: 组合商品接口
 */
public interface ProductCombonService extends IBaseService<ProductCombon, Integer> {

    List<ProductCombon> saveAll(List<ProductCombon> datas) throws GlobalException;

    List<ProductCombon> deleteBatch(Integer[] ids) throws GlobalException;
}
