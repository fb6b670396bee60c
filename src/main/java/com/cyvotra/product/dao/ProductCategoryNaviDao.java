package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.domain.ProductCategoryNavi;

/**
 * 
 * 产品分类导航持久层接口
 *
 */
public interface ProductCategoryNaviDao extends IBaseDao<ProductCategoryNavi, Integer>{


}
