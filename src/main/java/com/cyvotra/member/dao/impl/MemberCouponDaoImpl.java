/*
 * Runs Querydsl queries over MemberCoupon rows through an EntityManager that the container injects
 * with setEm. getList and getPage share the filter builder createJpaQuery and the order chosen by
 * getSort, and differ only in returning a list or a Page; findOne reuses getList and takes its
 * first element. The getPage overload that takes a deleted flag builds its own condition, with
 * different status rules based on expiry and remaining count. getCouponCount adds up remaining
 * counts instead of loading rows.
 */
package com.cyvotra.member.dao.impl;

import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.jpa.QuerydslUtils;
import com.cyvotra.common.page.Paginable;
import com.cyvotra.common.page.PaginableRequest;
import com.cyvotra.member.dao.ext.MemberCouponDaoExt;
import com.cyvotra.member.domain.MemberCoupon;
import com.cyvotra.member.domain.querydsl.QMemberCoupon;
import com.cyvotra.promote.domain.Coupon;
import com.querydsl.core.BooleanBuilder;
import com.querydsl.core.types.dsl.BooleanExpression;
import com.querydsl.jpa.impl.JPAQuery;
import com.querydsl.jpa.impl.JPAQueryFactory;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;

/**
 * 描述 : 用户所有优惠券dao接口实现
 *
 */
public class MemberCouponDaoImpl implements MemberCouponDaoExt {

	/**
	 * Set only through setEm; each query here is built on it, so it must be injected before any
	 * method runs.
	 */
	private EntityManager em;

	@Override
	public List<MemberCoupon> getList(Boolean isPlatform, Integer memberId, Integer promoteId, Integer couponId, Short couponType,Date beginTime, Date endTime,
			Coupon.CouponStatus status, MemberCoupon.Order orderBy, Paginable paginable) {
		QMemberCoupon memberCoupon = QMemberCoupon.memberCoupon;
		JPAQuery<MemberCoupon> query = createJpaQuery(memberCoupon, isPlatform, memberId, promoteId, couponId, couponType, beginTime, endTime, status);
		Sort sort = getSort(orderBy);
		return QuerydslUtils.list(query, paginable, memberCoupon, sort);
	}

	@Override
	public Page<MemberCoupon> getPage(Boolean isPlatform, Integer memberId, Integer promoteId, Integer couponId, Short couponType,  Date beginTime, Date endTime,
			Coupon.CouponStatus status, MemberCoupon.Order orderBy, Pageable pageable) {
		QMemberCoupon memberCoupon = QMemberCoupon.memberCoupon;
		JPAQuery<MemberCoupon> query = createJpaQuery(memberCoupon, isPlatform, memberId, promoteId, couponId, couponType, beginTime, endTime, status);
		Sort sort = getSort(orderBy);
		return QuerydslUtils.page(query, pageable, memberCoupon, sort);
	}

	@Override
	public MemberCoupon findOne(Boolean isPlatform, Integer memberId, Integer promoteId, Integer couponId, Short couponType) {
		// The time window and status are passed as null, so only the five id and type filters and
		// the not-deleted rule apply; with descending expiry order, element 0 is the match that
		// expires latest, and null comes back when nothing matches.
		List<MemberCoupon> list = getList(isPlatform, memberId, promoteId,couponId, couponType, null, null, null, MemberCoupon.Order.expirateTimeDesc, new PaginableRequest(0, 1));
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * Filters on the memberId column rather than a join to member, takes the deleted flag from the
	 * caller, and passes no sort to QuerydslUtils.page.
	 */
	@Override
	public Page<MemberCoupon> getPage(Integer memberId, Coupon.CouponStatus status,boolean hasDeleted, Pageable pageable) throws GlobalException {
		QMemberCoupon membCoupon = QMemberCoupon.memberCoupon;
		BooleanExpression condition = membCoupon.hasDeleted.eq(hasDeleted);
		if(memberId != null){
			condition = condition.and(membCoupon.memberId.eq(memberId));
		}
		if(status != null){
			// Effective needs a future expirateTime and hasNum above 0, Invalid a past
			// expirateTime, Used hasNum equal to 0; any other status adds nothing. A coupon
			// expiring tomorrow with hasNum 0 counts as Used, not Effective.
			switch (status) {
			case Effective:	
				condition = condition.and(membCoupon.expirateTime.after(Calendar.getInstance().getTime()).and(membCoupon.hasNum.gt(0)));
				break;
			case Invalid:
				condition = condition.and(membCoupon.expirateTime.before(Calendar.getInstance().getTime()));
				break;
			case Used:
				condition = condition.and(membCoupon.hasNum.eq(0));
				break;
			default:
				break;
			}
		}
        JPAQuery<MemberCoupon> query = new JPAQuery<>(em);
        
        Page<MemberCoupon> page = QuerydslUtils.page(query.select(membCoupon).from(membCoupon).where(condition), pageable, membCoupon);
        return page;
	}

	/**
	 * The inner join to coupon drops member coupons with no coupon row, and is needed because most
	 * filters read coupon fields.
	 */
	private JPAQuery<MemberCoupon> createJpaQuery(QMemberCoupon memberCoupon, Boolean isPlatform, Integer memberId, Integer promoteId, Integer couponId,Short couponType, Date beginTime, Date endTime, Coupon.CouponStatus status){
		JPAQuery<MemberCoupon> query = new JPAQuery<>(em);
		query.setHint("org.hibernate.cacheable", true);
		query.from(memberCoupon);
		query.innerJoin(memberCoupon.coupon);
		BooleanBuilder exp = new BooleanBuilder();
		if(isPlatform != null) {
			exp.and(memberCoupon.coupon.isPlatformCoupon.eq(isPlatform));
		}
		if(couponType != null ) {
			exp.and(memberCoupon.coupon.couponType.eq(couponType));
		}
		if (memberId != null) {
			exp.and(memberCoupon.member.id.eq(memberId));
		}
		if (promoteId != null) {
			exp.and(memberCoupon.coupon.promote.id.eq(promoteId));
		}
		if (couponId != null) {
			exp.and(memberCoupon.couponId.eq(couponId));
		}
		// Together these keep coupons whose usable window covers the range: for beginTime 10:00
		// and endTime 12:00, a window 09:00 to 13:00 passes, but 11:00 to 13:00 fails since 11:00
		// is not before 10:00.
		if (beginTime != null) {
			exp.and(memberCoupon.coupon.useBeginTime.before(beginTime));
		}
		if (endTime != null) {
			exp.and(memberCoupon.coupon.useEndTime.after(endTime));
		}
		// One now value serves the check; Notbegin tests the coupon's useBeginTime, while Invalid
		// and Effective test the member coupon's own expirateTime and ignore hasNum, and other
		// statuses add no filter here.
		if (status != null) {
			Date now = Calendar.getInstance().getTime();
			if (status.equals(Coupon.CouponStatus.Notbegin)) {
				exp.and(memberCoupon.coupon.useBeginTime.after(now));
			} else if(status.equals(Coupon.CouponStatus.Invalid)) {
				exp.and(memberCoupon.expirateTime.before(now));
			} else if(status.equals(Coupon.CouponStatus.Effective)) {
				exp.and(memberCoupon.expirateTime.after(now));
			}
		}
		// Deleted rows are always excluded on this path, whatever the filters.
		exp.and(memberCoupon.hasDeleted.eq(false));
		query.where(exp);
		return query;
	}

	/**
	 * Falls back to expirateTime descending for null or expirateTimeDesc; the property names are
	 * strings and must match MemberCoupon fields.
	 */
	private Sort getSort(MemberCoupon.Order orderBy) {
		Sort sort = Sort.by(Sort.Direction.DESC, "expirateTime");
		if (orderBy != null) {
			if (orderBy.equals(MemberCoupon.Order.expirateTimeAsc)) {
				sort = Sort.by(Sort.Direction.ASC, "expirateTime");
			} else if (orderBy.equals(MemberCoupon.Order.getTimeAsc)) {
				sort = Sort.by(Sort.Direction.ASC, "getTime");
			} else if (orderBy.equals(MemberCoupon.Order.getTimeDesc)) {
				sort = Sort.by(Sort.Direction.DESC, "getTime");
			}
		}
		return sort;
	}
	
	/**
	 * Sums hasNum over non-deleted coupons expiring strictly after time, for all members when
	 * memberId is null; coupons with hasNum 2 and 3 give 5, and SQL SUM over no rows yields null.
	 */
	@Override
	public Integer getCouponCount(Integer memberId, Date time) throws GlobalException {
        QMemberCoupon memberCoupon = QMemberCoupon.memberCoupon;
        BooleanBuilder builder = new BooleanBuilder();
        if(memberId != null) {
        	builder.and(memberCoupon.memberId.eq(memberId));
        }
        if(time != null) {
        	builder.and(memberCoupon.expirateTime.gt(time));
        }
        builder.and(memberCoupon.hasDeleted.eq(false));
        JPAQueryFactory query = new JPAQueryFactory(em);
        return query.select(memberCoupon.hasNum.sum()).from(memberCoupon).where(builder).fetchFirst();
    }

	@PersistenceContext
	public void setEm(EntityManager em) {
		this.em = em;
	}
}
