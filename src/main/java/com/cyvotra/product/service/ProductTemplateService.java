package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.product.domain.ProductTemplate;

/**
 * Description: 商品模板接口
 */
public interface ProductTemplateService extends IBaseService<ProductTemplate, Integer> {
}
