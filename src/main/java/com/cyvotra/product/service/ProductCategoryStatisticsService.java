/*
 * Declares sales-category statistics operations: a bulk saveAll that takes no arguments, and
 * lookup of one record by sales category ID.
 */
package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.ProductCategoryStatistics;

/**
 * Description: 商品销售类目统计接口
 */
public interface ProductCategoryStatisticsService extends IBaseService<ProductCategoryStatistics, Integer> {

    void saveAll() throws GlobalException;

    ProductCategoryStatistics findBysaleCateId(Integer saleCategoryId);


}
