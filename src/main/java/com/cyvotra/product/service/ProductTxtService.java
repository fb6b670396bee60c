package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.product.domain.ProductTxt;

/**
 * Description: 商品文本接口
 */
public interface ProductTxtService extends IBaseService<ProductTxt, Integer> {
}
