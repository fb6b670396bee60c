/*
 * Declares one paged coupon search, and CouponDaoImpl provides the Querydsl implementation.
 */
package com.cyvotra.promote.dao.ext;

import com.cyvotra.promote.domain.Coupon;

import java.math.BigDecimal;
import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public interface CouponDaoExt {
    /**
     * Any null argument leaves its filter out. The order value picks the sort, and any other value
     * falls back to newest id first.
     */
    public Page<Coupon> getPage(Short couponType,
                                Integer storeId,
                                Boolean isPlatformCoupon,
                                String name,
                                BigDecimal discountAmount,
                                Date beginTime,
                                Date endTime,
                                Boolean hasPromote,
                                Coupon.CouponOrder order,
                                Pageable pageable);
}
