package com.cyvotra.member.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberCoupon;
import com.cyvotra.member.domain.vo.front.CouponVO;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.Promote;

import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * 会员优惠券Service
 */
public interface MemberCouponService extends IBaseService<MemberCoupon, Integer> {
	/**
	 * 获取会员优惠券list
	 * @param isPlatform 是否平台优惠券 (null: 不限)
	 * @param memberId
	 * @param promoteId 促销活动id
	 * @param couponId
	 * @param couponType
	 * @param couponStatus
	 * @param order
	 * @param paginable
	 * @return
	 */
    List<MemberCoupon> getList(Boolean isPlatform, Integer memberId, Integer promoteId, Integer couponId, Short couponType, Coupon.CouponStatus couponStatus,
                               MemberCoupon.Order order, Paginable paginable);

    /**
     * 获取会员优惠券page
     * @param isPlatform 是否平台优惠券 (null: 不限)
     * @param memberId
     * @param promoteId 促销活动id
     * @param couponId
     * @param couponType
     * @param couponStatus
     * @param order
     * @param pageable
     * @return
     */
    Page<MemberCoupon> getPage(Boolean isPlatform, Integer memberId, Integer promoteId, Integer couponId, Short couponType, Coupon.CouponStatus couponStatus,
                               MemberCoupon.Order order, Pageable pageable);

    /**
     * 获取指定会员优惠券信息
     * @param isPlatform 是否平台优惠券 (null: 不限)
     * @param memberId
     * @param promoteId 促销活动id
     * @param couponId
     * @param couponType
     * @return
     */
    MemberCoupon findOne(Boolean isPlatform, Integer memberId, Integer promoteId, Integer couponId, Short couponType);

    /**
     * 使用优惠券
     * @param id
     * @param member
     * @param promote
     * @return
     * @throws GlobalException
     */
    MemberCoupon use(Integer id, Member member, Promote promote) throws GlobalException;

    /**
     * 还原优惠券
     * @param id
     * @param member
     * @return 
     * @throws GlobalException
     */
	MemberCoupon restore(Integer id, Member member) throws GlobalException;

	 /**
     * 获取会员拥有的优惠券数量
     * @param id
     * @param getTime 获取优惠券时间
     * @return 返回会员优惠券个数
	 * @throws GlobalException 
     */
	Integer getCouponCount(Integer id, Date getTime) throws GlobalException;

	/**
	 * 获取会优惠券的相关信息
	 * @param memberId 会员ID
	 * @param couponStatus 优惠券的状态
	 * @param pageable 
	 * @return
	 * @throws GlobalException 
	 */
	Page<CouponVO> memCouponPageFron(Integer memberId, Coupon.CouponStatus couponStatus, Pageable pageable) throws GlobalException;

	/**
	 * Varargs: a call with no ids passes an empty array rather than null, while a call passing an
	 * explicit null array hands null to the implementation.
	 */
	void deleteBatch(Integer... ids) throws GlobalException;
}
