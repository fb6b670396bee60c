package com.cyvotra.promote.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.promote.dao.ext.PromoteProductDaoExt;
import com.cyvotra.promote.domain.PromoteProduct;

/**
 * 促销活动商品Dao
 */
public interface PromoteProductDao extends IBaseDao<PromoteProduct, Integer>, PromoteProductDaoExt {

}
