/*
 * Declares product attribute operations on top of the base service: batch deletion by attribute
 * IDs or by type-attribute IDs, and lookup of one product's attributes either as maps or as
 * entities.
 */
package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.ProductAttr;

import java.util.List;
import java.util.Map;

/**
 * Description: 商品属性接口
 */
public interface ProductAttrService extends IBaseService<ProductAttr, Integer> {

    List<ProductAttr> deleteBatch(Integer[] ids) throws GlobalException;

    List<ProductAttr> deleteBatchByTypeAttr(List<Integer> typeAttrIds) throws GlobalException;

    /**
     * 获取商品属性列表 - M
     *
     * @param productId 商品ID
     * @return 属性-值列表
     * @throws GlobalException
     */
    List<Map<String, Object>> mapByProId(Integer productId) throws GlobalException;

    /**
     * Takes a product ID like mapByProId, but returns ProductAttr entities instead of maps.
     */
    List<ProductAttr> listByProId(Integer proId) throws GlobalException;
}
