package com.cyvotra.promote.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.member.domain.Member;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.dto.CouponDto;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Coupon operations on top of IBaseService, keyed by Integer id.
 */
public interface CouponService extends IBaseService<Coupon, Integer>{

    /**
     * Order comes from couponOrder, while pageable only picks the page. isPlatformCoupon filters
     * platform or store coupons, discountAmount is an equality test, and hasPromote keeps coupons
     * that are (true) or are not (false) bound to a promote.
     */
    Page<Coupon> getPage(Short couponType, Integer storeId, Boolean isPlatformCoupon, String name, BigDecimal discountAmount, Date beginTime, Date endTime, Boolean hasPromote,
                         Coupon.CouponOrder couponOrder,
                         Pageable pageable);

    Coupon save(CouponDto dto) throws GlobalException;

    Coupon update(CouponDto dto) throws GlobalException;

    /**
     * Returns nothing, so any refusal reaches the caller only as a GlobalException. getMode is a
     * Coupon.COUPON_GET_MODE_* code; only COUPON_GET_MODE_GET checks the limits and time.
     */
    void getCoupon(Coupon coupon, Member member, Short getMode) throws GlobalException;
}
