/*
 * Holds one member's stock of a single coupon: how many were received, how many remain and how
 * many were used, plus when it was received and when it expires. init sets the counts and stamps
 * the get time before a first save. isComforTableForItems sums the amounts of order items that
 * fall in the coupon's promotion scope and compares that sum with the coupon's order threshold.
 * validCoupon instead throws a localized GlobalException for the first rule the coupon breaks.
 * Member and coupon are read-only lazy views of memberId and couponId, which are the columns
 * actually written.
 */
package com.cyvotra.member.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractSortDomain;
import com.cyvotra.common.base.domain.IBaseMember;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.web.springmvc.MessageResolver;
import com.cyvotra.order.domain.vo.front.OrderItemPreVo;
import com.cyvotra.order.exception.OrderExceptionInfo;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.Promote;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * @description:优惠卷
 */
@Entity
@Table(name = "jc_member_coupon")
@NamedQuery(name = "MemberCoupon.findAll", query = "SELECT m FROM MemberCoupon m")
public class MemberCoupon extends AbstractSortDomain<Integer> implements IBaseMember, Serializable {
	// Fields

	private static final long serialVersionUID = 1L;
	/**
	 * Drawn from the jc_member_coupon generator row in blocks of 10.
	 */
	private Integer id;
	private Date expirateTime;
	private Integer getNum;
	private Date getTime;
	private Integer hasNum;
	private Integer useNum;
	private Integer couponId;
	private Integer memberId;

	private Member member;
	private Coupon coupon;

	/**
	 * Names four sort choices, by expiry time and by get time, each ascending or descending.
	 */
	public enum Order {
		expirateTimeDesc, expirateTimeAsc, getTimeAsc, getTimeDesc
	}

	/**
	 * Counts take defaults only when null: received 1, remaining 1, used 0. The get time is
	 * overwritten on every call, so calling init again on a saved coupon moves its get time to
	 * now.
	 */
	public void init() {
		if (getGetNum() == null) {
			setGetNum(1);
		}
		if (getHasNum() == null) {
			setHasNum(1);
		}
		if (getUseNum() == null) {
			setUseNum(0);
		}
		setGetTime(Calendar.getInstance().getTime());
	}

	@JSONField(serialize = false)
	public boolean isComforTableForItems(List<OrderItemPreVo> orderItemPreVos) throws GlobalException {
		// A coupon that has expired or has no remaining uses returns false before any item is
		// looked at.
		Date now = Calendar.getInstance().getTime();
		if (this.getExpirateTime().before(now)) {
			return false;
		}
		if (this.getHasNum() < 1) {
			return false;
		}
		// Holds the sum of in-scope item amounts only; items outside the promotion scope add
		// nothing.
		BigDecimal orderAmount = BigDecimal.ZERO;
		Promote promote = this.getCoupon().getPromote();
		for (OrderItemPreVo item : orderItemPreVos) {
			boolean isItemInPromoteScope = false;
			if (promote != null) {
				// 活动优惠范围:全店、指定分类、指定商品、排除商品
				Short scope = promote.getPromoteScope();
				Product product = item.getProduct();
				// For a shop promotion the scope decides. Whole-shop scope counts every item, and
				// category scope counts items whose product is in one of the promotion's
				// categories. Include scope counts listed products, exclude scope counts all but
				// listed products, and any other scope value counts nothing.
				if (!promote.getIsPlatformPromote()) {
					if (Promote.PROMOTE_SCOPE_ALL.equals(scope)) {
						isItemInPromoteScope = true;
					} else if (Promote.PROMOTE_SCOPE_CATE.equals(scope)) {
						List<ProductCategory> scopeCtgs = promote.getCtgs();
						if (product.getProduct().isInCategorys(scopeCtgs)) {
							isItemInPromoteScope = true;
						}
					} else if (Promote.PROMOTE_SCOPE_INCLUDE_PRODUCT.equals(scope)) {
						if (promote.isIncludeProductIds(product)) {
							isItemInPromoteScope = true;
						}
					} else if (Promote.PROMOTE_SCOPE_EXCLUDE_PRODUCT.equals(scope)) {
						if (!promote.isExcludeProductIds(product)) {
							isItemInPromoteScope = true;
						}
					}
				} else {//平台结合商品
					// A platform promotion ignores its scope and counts only products it lists as
					// included.
					if(promote.isIncludeProductIds(product)){
						isItemInPromoteScope = true;
					}
				}

			} else {
				// With no promotion on the coupon, every item counts toward the sum.
				isItemInPromoteScope = true;
			}
			if (isItemInPromoteScope) {
				orderAmount = MathUtil.add(orderAmount, item.getAmount());
			}
		}
		// The test is strictly greater. With a threshold of 100.00 and in-scope items of 60.00 and
		// 40.00, the sum 100.00 is not above it and the method returns false, while a sum of
		// 100.01 would return true.
		if (orderAmount.compareTo(this.getCoupon().getConOrderAmount()) > 0) {
			return true;
		} else {
			return false;
		}
	}

	// 验证当前的优惠券
	public void validCoupon(Member member, Promote promote, boolean validPlatForm) throws GlobalException {
		// Checks run in a fixed order and stop at the first failure: owner, expiry, remaining
		// count, promotion match, then the platform flag. A coupon that is both someone else's and
		// expired reports only the owner error.
		Date now = Calendar.getInstance().getTime();
		if (!getMember().getId().equals(member.getId())) {
			String msgCoupon= MessageResolver.getMessage(OrderErrorCodeEnum.COUPON_NOT_USE_BY_OWNER_ERROR.getCode(), OrderErrorCodeEnum.COUPON_NOT_USE_BY_OWNER_ERROR.getDefaultMessage());
			throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.COUPON_NOT_USE_BY_OWNER_ERROR.getCode(),msgCoupon));
		} else if (getExpirateTime().before(now)) {
			String msgCoupon= MessageResolver.getMessage(OrderErrorCodeEnum.COUPON_HAS_EXPIRE_ERROR.getCode(), OrderErrorCodeEnum.COUPON_HAS_EXPIRE_ERROR.getDefaultMessage());
			throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.COUPON_HAS_EXPIRE_ERROR.getCode(),msgCoupon));
		} else if (getHasNum() < 1) {
			String msgCoupon= MessageResolver.getMessage(OrderErrorCodeEnum.COUPON_HAS_NOT_ENOUGH_ERROR.getCode(), OrderErrorCodeEnum.COUPON_HAS_NOT_ENOUGH_ERROR.getDefaultMessage());
			throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.COUPON_HAS_NOT_ENOUGH_ERROR.getCode(),msgCoupon));
		} else if (promote != null && getCoupon().getPromoteId()!=null&&!getCoupon().getPromoteId().equals(promote.getId())) {
			String msgCoupon= MessageResolver.getMessage(OrderErrorCodeEnum.COUPON_NOT_IN_PROMOTE.getCode(), OrderErrorCodeEnum.COUPON_NOT_IN_PROMOTE.getDefaultMessage());
			throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.COUPON_NOT_IN_PROMOTE.getCode(),msgCoupon));
		}else if(validPlatForm){//判断优惠券是否是平台优惠券
			// A null platform flag counts as not platform, and this check runs only when
			// validPlatForm is true.
			if(getCoupon().getIsPlatformCoupon()==null||!getCoupon().getIsPlatformCoupon()){
				String msgCoupon= MessageResolver.getMessage(OrderErrorCodeEnum.COUPON_NOT_IS_PLATFORM.getCode(), OrderErrorCodeEnum.COUPON_NOT_IS_PLATFORM.getDefaultMessage());
				throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.COUPON_NOT_IS_PLATFORM.getCode(),msgCoupon));
			}
		}
	}

	// Constructors
	/** default constructor */
	public MemberCoupon() {
	}

	// Property accessors
	@Id
	@Column(  unique = true, nullable = false)
	@TableGenerator(name = "jc_member_coupon", pkColumnValue = "jc_member_coupon", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_member_coupon")
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "coupon_id")
	public Integer getCouponId() {
		return this.couponId;
	}

	public void setCouponId(Integer couponId) {
		this.couponId = couponId;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "expirate_time")
	public Date getExpirateTime() {
		return this.expirateTime;
	}

	public void setExpirateTime(Date expirateTime) {
		this.expirateTime = expirateTime;
	}

	@Column(name = "get_num")
	public Integer getGetNum() {
		return this.getNum;
	}

	public void setGetNum(Integer getNum) {
		this.getNum = getNum;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "get_time")
	public Date getGetTime() {
		return this.getTime;
	}

	public void setGetTime(Date getTime) {
		this.getTime = getTime;
	}

	@Column(name = "has_num")
	public Integer getHasNum() {
		return this.hasNum;
	}

	public void setHasNum(Integer hasNum) {
		this.hasNum = hasNum;
	}

	@Column(name = "member_id")
	public Integer getMemberId() {
		return this.memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	@Column(name = "use_num")
	public Integer getUseNum() {
		return this.useNum;
	}

	public void setUseNum(Integer useNum) {
		this.useNum = useNum;
	}

	/**
	 * Both joins are read-only, so to change the owner or the coupon, set memberId or couponId
	 * instead.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "member_id", insertable = false, updatable = false)
	public Member getMember() {
		return this.member;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "coupon_id", insertable = false, updatable = false)
	public Coupon getCoupon() {
		return this.coupon;
	}

	public void setMember(Member member) {
		this.member = member;
	}

	public void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}

}
