package com.cyvotra.promote.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.promote.dao.ext.PromoteSignProductDaoExt;
import com.cyvotra.promote.domain.PromoteSignProduct;

/**
 * 报名商品Dao
 */
public interface PromoteSignProductDao extends IBaseDao<PromoteSignProduct, Integer>, PromoteSignProductDaoExt {

}
