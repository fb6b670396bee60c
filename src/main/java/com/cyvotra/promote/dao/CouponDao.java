package com.cyvotra.promote.dao;

import com.cyvotra.common.base.dao.IBaseCacheDao;
import com.cyvotra.promote.dao.ext.CouponDaoExt;
import com.cyvotra.promote.domain.Coupon;

/**
 * 优惠券Dao
 */
public interface CouponDao extends IBaseCacheDao<Coupon, Integer>, CouponDaoExt {

}
