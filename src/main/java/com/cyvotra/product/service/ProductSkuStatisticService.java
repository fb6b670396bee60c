package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.product.domain.ProductSkuStatistic;

/**
 * Description: SKU统计接口
 */
public interface ProductSkuStatisticService extends IBaseService<ProductSkuStatistic, Integer> {
}
