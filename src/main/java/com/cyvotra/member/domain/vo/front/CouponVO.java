/*
 * Combines a promotion coupon and one member's holding of it into a single view object for the
 * front end. The constructor copies the coupon's terms (type, amount, order threshold, scope,
 * store, categories) and the member coupon's id and counts. The caller passes in the usable time
 * window and the display status; neither is read from the two source objects. compareTo orders by
 * display status alone, so sorting a list puts will-expire (1) before ordinary (2), used (3) and
 * expired (4).
 */
package com.cyvotra.member.domain.vo.front;

import com.cyvotra.member.domain.MemberCoupon;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.store.domain.Store;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class CouponVO implements Comparable<CouponVO>{
	// 即将过期优惠券
	public static final Integer COUPON_VIEW_STATUS_WILL_EXPIRY = 1;
	// 一般状态
	public static final Integer COUPON_VIEW_STATUS_ORDINARY = 2;
	// 已使用优惠券
	public static final Integer COUPON_VIEW_STATUS_USED = 3;
	// 已过期优惠券
	public static final Integer COUPON_VIEW_STATUS_EXPIRED = 4;
	// 编号
	private Integer id;
	//优惠券名称
	private String name;
	//会员优惠券编号
    private Integer memCouponId;   
	//优惠券类型 1:优惠金额  2 :折扣
    private Short couponType;
	//优惠券券有效期 1:绝对过期时间,2相对过期时间
    private Short expirateType;
	// 使用条件的订单金额
	private BigDecimal conOrderAmount;
	//折扣
    private BigDecimal discountAmount;
	// 是否平台优惠券 false:店铺优惠券；true:平台优惠券
	private Boolean isPlatformCoupon;
	//可用开始时间
	private Date useBeginTime;
	//可用结束时间
	private Date useEndTime;
	//优惠券使用范围  0 全店 1 指定类目商品2 指定商品
	private Short couponScope;
	//展示状态
	private Integer viewStatus;
	
	/**
	 * This field and the next two are copied from the member coupon's own counts in the full
	 * constructor.
	 */
	private Integer getNum;
	
	private Integer hasNum;
	
	private Integer useNum;
	
	private Store store;
	
	private List<ProductCategory> ctgs;
	
	/**
	 * Both memCoupon and coupon are dereferenced at once, so neither may be null.
	 */
	public CouponVO(MemberCoupon memCoupon, Coupon coupon, Date useBeginTime, Date useEndTime, Integer viewStatus) {
		this.id = coupon.getId();
		this.name = coupon.getName();
		this.couponType = coupon.getCouponType();
		this.expirateType = coupon.getExpirateType();
		this.discountAmount = coupon.getDiscountAmount();
		this.isPlatformCoupon = coupon.getIsPlatformCoupon();
		this.conOrderAmount = coupon.getConOrderAmount();
		this.couponScope = coupon.getCouponScope();
		this.store = coupon.getStore();
		this.ctgs = coupon.getCtgs();
		this.memCouponId = memCoupon.getId();
		this.getNum = memCoupon.getGetNum();
		this.hasNum = memCoupon.getHasNum();
		this.useNum = memCoupon.getUseNum();
		// The usable window and view status come from the caller and are not copied from coupon.
		this.useBeginTime = useBeginTime;
		this.useEndTime = useEndTime;
		this.viewStatus = viewStatus;
	}
	
	/**
	 * Leaves every field null; compareTo on such an instance throws NullPointerException when it
	 * unboxes viewStatus.
	 */
	public CouponVO() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getMemCouponId() {
		return memCouponId;
	}

	public void setMemCouponId(Integer memCouponId) {
		this.memCouponId = memCouponId;
	}

	public Short getCouponType() {
		return couponType;
	}

	public void setCouponType(Short couponType) {
		this.couponType = couponType;
	}

	public Short getExpirateType() {
		return expirateType;
	}

	public void setExpirateType(Short expirateType) {
		this.expirateType = expirateType;
	}

	public BigDecimal getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(BigDecimal discountAmount) {
		this.discountAmount = discountAmount;
	}

	public Boolean getIsPlatformCoupon() {
		return isPlatformCoupon;
	}

	public void setIsPlatformCoupon(Boolean isPlatformCoupon) {
		this.isPlatformCoupon = isPlatformCoupon;
	}

	public Date getUseBeginTime() {
		return useBeginTime;
	}

	public void setUseBeginTime(Date useBeginTime) {
		this.useBeginTime = useBeginTime;
	}

	public Date getUseEndTime() {
		return useEndTime;
	}

	public void setUseEndTime(Date useEndTime) {
		this.useEndTime = useEndTime;
	}

	public Short getCouponScope() {
		return couponScope;
	}

	public void setCouponScope(Short couponScope) {
		this.couponScope = couponScope;
	}

	public Integer getViewStatus() {
		return viewStatus;
	}

	public void setViewStatus(Integer viewStatus) {
		this.viewStatus = viewStatus;
	}
	
	public Integer getGetNum() {
		return getNum;
	}

	public void setGetNum(Integer getNum) {
		this.getNum = getNum;
	}

	public Integer getHasNum() {
		return hasNum;
	}

	public void setHasNum(Integer hasNum) {
		this.hasNum = hasNum;
	}

	public Integer getUseNum() {
		return useNum;
	}

	public void setUseNum(Integer useNum) {
		this.useNum = useNum;
	}

	public BigDecimal getConOrderAmount() {
		return conOrderAmount;
	}

	public void setConOrderAmount(BigDecimal conOrderAmount) {
		this.conOrderAmount = conOrderAmount;
	}

	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	public List<ProductCategory> getCtgs() {
		return ctgs;
	}

	public void setCtgs(List<ProductCategory> ctgs) {
		this.ctgs = ctgs;
	}

	@Override
	public int compareTo(CouponVO o) {
		Integer vs = this.getViewStatus();
		Integer ovs = o.getViewStatus();
		if(vs.equals(ovs)) {
			return 0;
		}else if(vs < ovs) {
			return -1;
		}else {
			return 1;
		}
	}
	
}
