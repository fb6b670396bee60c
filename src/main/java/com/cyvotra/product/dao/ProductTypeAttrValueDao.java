package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.dao.ext.ProductTypeAttrValueDaoExt;
import com.cyvotra.product.domain.ProductTypeAttrValue;

/**
 * 属性值表持久层接口
 *
 */
public interface ProductTypeAttrValueDao extends IBaseDao<ProductTypeAttrValue,Integer>, ProductTypeAttrValueDaoExt {

}
