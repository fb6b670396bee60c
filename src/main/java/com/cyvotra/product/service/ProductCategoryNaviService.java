/*
 * Declares category promotion operations on top of the base service: reading a category's
 * front-end view by category ID and saving edits to a promotion record.
 */
package com.cyvotra.product.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.domain.ProductCategoryNavi;
import com.cyvotra.product.domain.vo.front.ProductCategoryFrontVO;

/**
 * Description: 商品分类宣传管理接口
 */
public interface ProductCategoryNaviService extends IBaseService<ProductCategoryNavi, Integer> {


    ProductCategoryFrontVO getInfo(Integer categoryId) throws GlobalException;

    ProductCategoryNavi updateInfo(ProductCategoryNavi productCategoryNavi) throws GlobalException;
}
