/*
 * Declares a query that returns category statistics as ProductCategoryStaticsDto rows rather than
 * entities.
 */
package com.cyvotra.product.dao.ext;

import com.cyvotra.product.domain.dto.ProductCategoryStaticsDto;

import java.util.List;

public interface ProductCategoryStatisticsDaoExt {



    /**
     * 分类信息
     *
     * @return
     */
    List<ProductCategoryStaticsDto> getList();


}
