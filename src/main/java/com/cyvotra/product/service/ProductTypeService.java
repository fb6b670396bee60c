/*
 * Declares product type operations on top of the base service, adding save and update from a DTO
 * and a lookup of a group name by paramsGroupId.
 */
package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.ProductType;
import com.cyvotra.product.domain.dto.ProductTypeDto;

/**
 * Description: 商品类型接口
 */
public interface ProductTypeService extends IBaseService<ProductType, Integer> {

    ProductType save(ProductTypeDto dto) throws GlobalException;
    ProductType update(ProductTypeDto dto) throws GlobalException;

    String findGroupNameById(Integer paramsGroupId) throws GlobalException;
}
