package com.cyvotra.member.dao.ext;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.member.domain.MemberCoupon;
import com.cyvotra.promote.domain.Coupon;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 描述 : 会员账户抵用券DaoExt
 *
 */
public interface MemberCouponDaoExt {

	/**
	 * 描述 : 获取满足条件MemberCoupon集合
	 */
	List<MemberCoupon> getList(Boolean isPlatform, Integer memberId, Integer promoteId, Integer couponId, Short couponType, Date beginTime, Date endTime,
		Coupon.CouponStatus status, MemberCoupon.Order orderBy, Paginable paginable);

	/**
	 * 描述 : 获取满足条件MemberCoupon分页
	 */
	Page<MemberCoupon> getPage(Boolean isPlatform, Integer memberId, Integer promoteId, Integer couponId, Short couponType,Date beginTime, Date endTime,
		Coupon.CouponStatus status, MemberCoupon.Order orderBy, Pageable pageable);
	
	/**
	 * 描述 : 根据条件获取会员优惠券集合分页
	 */
	Page<MemberCoupon> getPage(Integer memberId, Coupon.CouponStatus status,boolean hasDeleted,Pageable pageable)throws GlobalException;
	
	/**
	 * 描述 : 根据条件获取唯一对象
	 */
	MemberCoupon findOne(Boolean isPlatform, Integer memberId, Integer promoteId, Integer couponId, Short couponType);
	
	/**
	 * 描述 : 获取会员优惠券的数量
	 * @param memberId
	 * @param time
	 */
	Integer getCouponCount(Integer memberId,Date time)throws GlobalException;

}
