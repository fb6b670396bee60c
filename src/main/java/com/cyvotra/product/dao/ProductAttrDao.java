/*
 * Repository for ProductAttr rows keyed by Integer, joining the base DAO, the code and id queries
 * of ProductAttrDaoExt, and a lookup by product.
 */
package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.dao.ext.ProductAttrDaoExt;
import com.cyvotra.product.domain.ProductAttr;

import java.util.List;

public interface ProductAttrDao extends IBaseDao<ProductAttr,Integer>, ProductAttrDaoExt {


    /**
     * Returns the attributes of one product whose hasDeleted flag equals the given value.
     */
    List<ProductAttr> findByProductIdAndHasDeleted(
            Integer productId, Boolean hasDeleted) throws GlobalException;
}
