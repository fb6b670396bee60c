package com.cyvotra.promote.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.promote.domain.PromoteDiscount;

/**
 * 促销折扣Dao
 */
public interface PromoteDiscountDao extends IBaseDao<PromoteDiscount, Integer> {

}
