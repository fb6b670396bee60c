/*
 * Maps a coupon to the jc_promote_coupon table, holding its amounts, issue limits, validity
 * settings, owning store and promotion, usage statistic and category scope. The Short constants
 * give the codes stored for coupon type, get mode, expiry type and scope. init fills missing
 * defaults. getCanFixed uses the promotion's timing and the use end time to decide whether the
 * coupon can still be scheduled. getRemainCount and hasIssueNum work out the remaining stock from
 * issueNum and the statistic's get count.
 */
package com.cyvotra.promote.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractSortDomain;
import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.store.domain.Store;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 优惠券实体类
 */
@Entity
@Table(name = "jc_promote_coupon")
@NamedQuery(name = "Coupon.findAll", query = "SELECT c FROM Coupon c")
public class Coupon extends AbstractSortDomain<Integer> implements IBaseStore, Serializable {

	private static final long serialVersionUID = 1L;
	/*优惠券状态*/
	public enum CouponStatus {
		/** 1-没开始，2-有效，3-无效，4-已使用 5-全部 **/
		Notbegin, Effective, Invalid, Used, All
	}
	/*排序*/
	public enum CouponOrder {
		/** 1-id倒序，2-开始时间倒序，3-开始时间正序 */
		idDesc, beginTimeDesc, beginTimeAsc
	}
	/*优惠券类型*/
	// 1-促销活动赠送的优惠券，2-商家优惠券
	public static Short COUPON_TYPE_PROMOTE = 1;
	public static Short COUPON_TYPE_COMMON = 2;
	/*领取模式*/
	//1-买家领取，2-促销活动赠送，3-他人赠送
	public static Short COUPON_GET_MODE_GET = 1;
	public static Short COUPON_GET_MODE_PROMOTE_GIVE = 2;
	public static Short COUPON_GET_MODE_OTHER_GIVE = 3;
	/*有效期类型*/
	/** 1-时间段，2-固定时长 **/
	public static Short COUPON_EXPIRATE_RANGE = 1;
	public static Short COUPON_EXPIRATE_FIX = 2;
	/*优惠券使用范围*/
	//范围，1-全部平台产品，2-自营产品，3-指定产品分类
	public static Short COUPON_SCOPE_ALL = 1;
	public static Short COUPON_SCOPE_SELF = 2;
	public static Short COUPON_SCOPE_CATE = 3;

	private Integer id;
	/*使用优惠券条件-满额*/
	private BigDecimal conOrderAmount;
	/*优惠券优惠金额*/
	private BigDecimal discountAmount;
	/*可以领取的数量*/
	private Short getNum;
	/*发行数量*/
	private Integer issueNum;
	/*优惠券名称*/
	private String name;
	/*使用优惠券起始时间*/
	private Date useBeginTime;
	/*使用优惠券结束时间*/
	private Date useEndTime;
	/*优惠券满足天数，使用固定天数*/
	private Short useDay;
	/*所属商家*/
	private Integer storeId;
	/*所属活动*/
	private Integer promoteId;
	/*优惠券类型*/
	private Short couponType;
	/*是否是平台优惠券*/
	private Boolean isPlatformCoupon;
	/*领取模式*/
	private Short getMode;
	/*优惠使用期限类型*/
	private Short expirateType;
	/*优惠券使用产品类型,范围，1-全部平台产品，2-自营产品，3-指定产品分类*/
	private Short couponScope;

	/**
	 * The store and promote associations own the store_id and promote_id columns. storeId and
	 * promoteId map the same columns read-only, so changing only those ids is not written to the
	 * database.
	 */
	private Store store;
	private Promote promote;
	private CouponStatistic statistic;
	/**
	 * The product categories linked through the jc_promote_coupon_scope join table.
	 */
	private List<ProductCategory>  ctgs;


	// Constructors

	/** default constructor */
	public Coupon() {
	}

	/**
	 * Fills only the values that are unset, using sort number 10 and scope COUPON_SCOPE_ALL;
	 * values already present are kept.
	 */
	public void init(){
		if(getSortNum()==null){
			setSortNum(10);
		}
		if(getCouponScope()==null){
			setCouponScope(Coupon.COUPON_SCOPE_ALL);
		}
	}
	/**
	 * Returns false if a platform coupon's promotion sign-up has begun, if a store coupon's
	 * promotion has begun, or if the use end time has passed, and true otherwise. It is transient,
	 * so JPA does not map it.
	 */
	@Transient
	public Boolean getCanFixed(){
		Date now = Calendar.getInstance().getTime();
		boolean platHasSign = true;
		boolean storePromoteHasBegin = true;
		// An exception is caught and ignored, such as a null isPlatformCoupon being unboxed or a
		// null sign-up or begin time. If it is thrown in the first check, both flags keep their
		// initial true. If it is thrown in the second check, storePromoteHasBegin keeps its
		// initial true. Either way the method then returns false.
		try {
			// For example, a platform coupon whose rule sign-up began yesterday gives platHasSign
			// true, so the method returns false.
			platHasSign = this.getIsPlatformCoupon() && this.getPromote()!=null &&
					this.getPromote().getRule()!=null &&
					this.getPromote().getRule().getSignBeginTime().before(now);
			storePromoteHasBegin = !this.getIsPlatformCoupon() &&  this.getPromote()!=null &&
					this.getPromote().getPromoteBeginTime().before(now);
		} catch (Exception e) {
		}
		if(platHasSign){//已经报名的平台优惠券，无法定时
			return false;
		}
		//商家优惠券，已经有的活动的，无法定时
		if (storePromoteHasBegin) {
			return false;
		}
		// A null end time never blocks scheduling; an end time earlier than now returns false.
		Date endTime = this.getUseEndTime();
		if(endTime!=null && endTime.before(now)){
			return false;
		}
		return true;
	}

	/**
	 * Ids come from a table generator row keyed jc_promote_coupon, with 10 ids allocated per
	 * fetch.
	 */
	@Id
	@Column(unique = true, nullable = false)
	@TableGenerator(name = "jc_promote_coupon", pkColumnValue = "jc_promote_coupon", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_promote_coupon")
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@NotNull
	@Column(name = "con_order_amount", nullable = false)
	public BigDecimal getConOrderAmount() {
		return conOrderAmount;
	}

	public void setConOrderAmount(BigDecimal conOrderAmount) {
		this.conOrderAmount = conOrderAmount;
	}

	@Column(name = "coupon_type", nullable = false)
	public Short getCouponType() {
		return couponType;
	}

	public void setCouponType(Short couponType) {
		this.couponType = couponType;
	}

	@NotNull
	@Column(name = "discount_amount", nullable = false)
	public BigDecimal getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(BigDecimal discountAmount) {
		this.discountAmount = discountAmount;
	}

	@NotNull
	@Column(name = "get_mode", nullable = false)
	public Short getGetMode() {
		return this.getMode;
	}

	public void setGetMode(Short getMode) {
		this.getMode = getMode;
	}

	@NotNull
	@Column(name = "get_num", nullable = false)
	public Short getGetNum() {
		return this.getNum;
	}

	public void setGetNum(Short getNum) {
		this.getNum = getNum;
	}

	@Column(name = "is_platform_coupon", nullable = false)
	public Boolean getIsPlatformCoupon() {
		return this.isPlatformCoupon;
	}

	public void setIsPlatformCoupon(Boolean isPlatformCoupon) {
		this.isPlatformCoupon = isPlatformCoupon;
	}

	@NotNull
	@Column(name = "issue_num", nullable = false)
	public Integer getIssueNum() {
		return this.issueNum;
	}

	public void setIssueNum(Integer issueNum) {
		this.issueNum = issueNum;
	}

	@NotBlank
	@Column(nullable = false, length = 150)
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * This column is read-only here, because promote_id is written through the promote
	 * association.
	 */
	@Column(name = "promote_id", insertable = false, updatable = false)
	public Integer getPromoteId() {
		return this.promoteId;
	}

	public void setPromoteId(Integer promoteId) {
		this.promoteId = promoteId;
	}

	/**
	 * This column is read-only here, because store_id is written through the store association.
	 */
	@Column(name = "store_id",insertable = false, updatable = false)
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "use_begin_time")
	public Date getUseBeginTime() {
		return useBeginTime;
	}

	public void setUseBeginTime(Date useBeginTime) {
		this.useBeginTime = useBeginTime;
	}

	@Column(name = "use_day")
	public Short getUseDay() {
		return this.useDay;
	}

	public void setUseDay(Short useDay) {
		this.useDay = useDay;
	}
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "use_end_time")
	public Date getUseEndTime() {
		return useEndTime;
	}

	public void setUseEndTime(Date useEndTime) {
		this.useEndTime = useEndTime;
	}
	@Column(name = "coupon_scope")
	public Short getCouponScope() {
		return couponScope;
	}

	public void setCouponScope(Short couponScope) {
		this.couponScope = couponScope;
	}
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="store_id")
	public Store getStore() {
		return store;
	}
	@ManyToOne(fetch=FetchType.LAZY)
	@JoinColumn(name="promote_id")
	public Promote getPromote() {
		return promote;
	}

	public void setStore(Store store) {
		this.store = store;
	}
	public void setPromote(Promote promote) {
		this.promote = promote;
	}

	/**
	 * This is the inverse side, mapped by the statistic's coupon field. Removing a coupon also
	 * removes its statistic.
	 */
	@OneToOne(mappedBy = "coupon", cascade = CascadeType.REMOVE, fetch = FetchType.LAZY)
	public CouponStatistic getStatistic() {
		return statistic;
	}

	public void setStatistic(CouponStatistic statistic) {
		this.statistic = statistic;
	}

	/**
	 * Only merges cascade, so categories are neither persisted nor removed together with the
	 * coupon.
	 */
	@ManyToMany(cascade = {CascadeType.MERGE}, fetch= FetchType.LAZY)
	@JoinTable(name = "jc_promote_coupon_scope", joinColumns = { @JoinColumn(name = "coupon_id") }, inverseJoinColumns = { @JoinColumn(name = "category_id") })
	public List<ProductCategory> getCtgs() {
		return ctgs;
	}

	public void setCtgs(List<ProductCategory> ctgs) {
		this.ctgs = ctgs;
	}

	/**
	 * Bean validation requires 1 (COUPON_EXPIRATE_RANGE) or 2 (COUPON_EXPIRATE_FIX).
	 */
	@NotNull
	@Min(1)
	@Max(2)
	@Column(name = "expirate_type", nullable = false)
	public Short getExpirateType() {
		return this.expirateType;
	}

	public void setExpirateType(Short expirateType) {
		this.expirateType = expirateType;
	}
	/*获取优惠券剩余数量，发行数量为0时返回-1*/
	@Transient
	public Integer getRemainCount(){
		if(getIssueNum()==0){
			return -1;
		}
		// With no statistic row the get count is taken as 0. For example, issueNum 100 with a get
		// count of 30 gives 70, and with no statistic it gives 100.
		int getCount = 0;
		if(getStatistic()!=null){
			getCount = getStatistic().getGetCount();
		}
		return getIssueNum()-getCount;
	}
	/**
	 * This value is kept out of fastjson output and out of the JPA mapping.
	 */
	@JSONField(serialize = false)
	@Transient
	public boolean hasIssueNum(){
		// A positive remainder or the -1 returned when issueNum is 0 both return true. A remainder
		// of 0 or below returns false.
		Integer remainCount = getRemainCount();
		if(remainCount>0){
			return true;
		}else if(remainCount==-1){
			return true;
		}
		return false;
	}
}
