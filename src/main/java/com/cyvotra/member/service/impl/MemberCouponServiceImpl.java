/*
 * Serves a member's coupon holdings. The read methods pass filters to the DAO inside read-only
 * transactions. `use` and `restore` move one unit between the available count (hasNum) and the
 * used count (useNum) and save the row. The front-end page turns each held coupon into a CouponVO
 * whose view status comes from its remaining count and expiry time. Batch delete splits rows by
 * whether any unit was used: used rows go to super.delete, unused ones to the physical batch
 * delete.
 */
package com.cyvotra.member.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.member.dao.MemberCouponDao;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberCoupon;
import com.cyvotra.member.domain.vo.front.CouponVO;
import com.cyvotra.member.service.MemberCouponService;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.Promote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 会员优惠券service实现类
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class MemberCouponServiceImpl extends BaseServiceImpl<MemberCoupon, MemberCouponDao, Integer> implements MemberCouponService {

	/**
	 * Passes null for the two DAO criteria that sit between couponType and status, so this list
	 * never filters on them.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class, readOnly = true)
	public List<MemberCoupon> getList(Boolean isPlatform, Integer memberId, Integer promoteId, Integer couponId, Short couponType,
			Coupon.CouponStatus status, MemberCoupon.Order orderBy, Paginable paginable) {
		return dao.getList(isPlatform, memberId, promoteId, couponId, couponType, null, null, status, orderBy, paginable);
	}

	/**
	 * Same fixed nulls as getList, but it returns a Spring Data Page instead of a Paginable-driven
	 * list.
	 */
	@Override
	@Transactional(rollbackFor = Exception.class, readOnly = true)
	public Page<MemberCoupon> getPage(Boolean isPlatform, Integer memberId, Integer promoteId, Integer couponId, Short couponType,
			Coupon.CouponStatus status, MemberCoupon.Order orderBy, Pageable pageable) {
		return dao.getPage(isPlatform, memberId, promoteId, couponId, couponType, null, null, status, orderBy, pageable);
	}

	@Override
	@Transactional(rollbackFor = Exception.class, readOnly = true)
	public MemberCoupon findOne(Boolean isPlatform, Integer memberId, Integer promoteId, Integer couponId, Short couponType) {
		return dao.findOne(isPlatform, memberId, promoteId, couponId, couponType);
	}

	@Override
	public MemberCoupon use(Integer couponId, Member member, Promote promote) throws GlobalException {
		MemberCoupon memberCoupon = findById(couponId);
		// Validation runs before the counts change, so a GlobalException thrown here leaves the
		// row untouched; false is passed as the third argument of the check.
		memberCoupon.validCoupon(member, promote, false);
		// 可用数减1，已使用数加1
		memberCoupon.setHasNum(memberCoupon.getHasNum() - 1);
		memberCoupon.setUseNum(memberCoupon.getUseNum() + 1);
		return update(memberCoupon);
	}

	@Override
	public MemberCoupon restore(Integer couponId, Member member) throws GlobalException {
		// No validation runs here; the counts just move back by one, e.g. hasNum 0 and useNum 1
		// become 1 and 0.
		MemberCoupon memberCoupon = findById(couponId);
		// 可用数加1，已使用数减1
		memberCoupon.setHasNum(memberCoupon.getHasNum() + 1);
		memberCoupon.setUseNum(memberCoupon.getUseNum() - 1);
		return update(memberCoupon);
	}

	@Override
	public Integer getCouponCount(Integer memberId, Date time) throws GlobalException {
		return dao.getCouponCount(memberId, time);
	}

	@Override
	public Page<CouponVO> memCouponPageFron(Integer memberId, Coupon.CouponStatus status, Pageable pageable) throws GlobalException {
		// The DAO's total element count is kept for the returned page, while only this page's
		// entries are converted and re-sorted.
		Page<MemberCoupon> page = dao.getPage(memberId, status, false, pageable);
		List<CouponVO> voList = new ArrayList<CouponVO>();
		CouponVO vo = null;
		Integer viewStatus = null;
		Date beginDate = null;
		Date endDate = null;
		Coupon coupon = null;
		long currentTime;
		// Warning window, in days, for the will-expire status: 3 by default, the coupon's own
		// useDay for fixed-expiry coupons.
		Short useDay = null;

		// By default a coupon's validity starts at the coupon's useBeginTime and ends at this
		// holding's expiry time, with a three-day warning window.
		for (MemberCoupon it : page) {
			coupon = it.getCoupon();
			beginDate = coupon.getUseBeginTime();
			endDate = it.getExpirateTime();
			useDay = (short) 3;
			// For fixed-expiry coupons, validity instead starts when the member received the
			// coupon, and the warning window becomes the coupon's useDay.
			if (Coupon.COUPON_EXPIRATE_FIX.equals((coupon = it.getCoupon()).getExpirateType())) {
				beginDate = it.getGetTime();
				useDay = coupon.getUseDay();
			}
			// 如果优惠券剩余使用量为零，则优惠券已使用
			if (it.getHasNum() == 0) {
				// A used-up coupon shows as used whatever its dates are, and it skips the expiry
				// checks.
				viewStatus = CouponVO.COUPON_VIEW_STATUS_USED;
				vo = new CouponVO(it, coupon, beginDate, endDate, viewStatus);
				voList.add(vo);
				continue;
			}
			// The expired check comes first. Days left are whole days by integer division: 2.9
			// days left gives 2, which is below the default 3, so the coupon shows as will-expire.
			if ((endDate.getTime()) < (currentTime = System.currentTimeMillis())) {
				viewStatus = CouponVO.COUPON_VIEW_STATUS_EXPIRED;
			} else if (((endDate.getTime()) - currentTime) / 86400000L < useDay) {
				viewStatus = CouponVO.COUPON_VIEW_STATUS_WILL_EXPIRY;
			} else {
				viewStatus = CouponVO.COUPON_VIEW_STATUS_ORDINARY;
			}
			vo = new CouponVO(it, coupon, beginDate, endDate, viewStatus);
			voList.add(vo);
		}
		// Sorts only this page's view objects by CouponVO's natural order; the order across pages
		// stays the DAO's.
		Collections.sort(voList);
		return new PageImpl<CouponVO>(voList, pageable, page.getTotalElements());
	}

	@Override
	public void deleteBatch(Integer... ids) throws GlobalException {
		// A row with useNum 0 goes to physicalDeleteInBatch. A row with any use, e.g. useNum 1,
		// goes through super.delete instead.
		List<MemberCoupon> memCoupons = super.findAllById(Arrays.asList(ids));
		List<MemberCoupon> physicals = new ArrayList<MemberCoupon>();
		List<MemberCoupon> logics = new ArrayList<MemberCoupon>();
		for (MemberCoupon it : memCoupons) {
			if ( (it.getUseNum()) == 0) {
				physicals.add(it);
			} else {
				logics.add(it);
			}
		}
		super.delete(logics);
		super.physicalDeleteInBatch(physicals);
	}
}
