package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.product.domain.ProductTag;

/**
 * Description: 商品标签接口
 */
public interface ProductTagService extends IBaseService<ProductTag, Integer> {
}
