package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.dao.ext.ProductTypeAttrDaoExt;
import com.cyvotra.product.domain.ProductTypeAttr;

/**
 * 分类类型属性持久层接口
 *
 */
public interface ProductTypeAttrDao extends IBaseDao<ProductTypeAttr,Integer>, ProductTypeAttrDaoExt {


}
