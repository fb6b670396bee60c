package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.dao.ext.ProductCategoryDaoExt;
import com.cyvotra.product.domain.ProductCategory;

/**
 * 产品类别(分类)持久层接口
 */
public interface ProductCategoryDao extends IBaseDao<ProductCategory, Integer>, ProductCategoryDaoExt {

    
}
