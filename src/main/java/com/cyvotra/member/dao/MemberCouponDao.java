package com.cyvotra.member.dao;

import com.cyvotra.common.base.dao.IBaseDao;
import com.cyvotra.member.dao.ext.MemberCouponDaoExt;
import com.cyvotra.member.domain.MemberCoupon;

/**
 * 优惠劵Dao接口
 *
 */
public interface MemberCouponDao extends IBaseDao<MemberCoupon, Integer> , MemberCouponDaoExt {
	
}
