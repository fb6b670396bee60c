/*
 * Repository for ProductTxt entities, declaring nothing beyond the base DAO.
 */
package com.cyvotra.product.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.product.domain.ProductTxt;

public interface ProductTxtDao extends IBaseDao<ProductTxt,Integer>{

}
