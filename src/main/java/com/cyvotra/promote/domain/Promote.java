/*
 * Persistent promotion mapped to jc_promote, holding its conditions (order threshold, product
 * count, type, scope), its begin/end window, its owning store and lazy links to scoped products,
 * categories, gift items, coupons and tiered discounts. Checkout code passes order items to
 * isComforTableForPromote or itemsIsComforTableForPromote, which add up the amounts of in-scope
 * items and compare that total with the promotion's or the coupon's threshold. The scope test uses
 * the scope codes together with ctgs, includeProducts and excludeProducts. The add* methods set
 * each child's back-reference before storing the list, because those one-to-many links are owned
 * by the child's promote field. isActive and isOpen check the enable and deleted flags, and
 * isActive also checks the current time.
 */
package com.cyvotra.promote.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractSortDomain;
import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.error.OrderErrorCodeEnum;
import com.cyvotra.common.util.MathUtil;
import com.cyvotra.common.web.springmvc.MessageResolver;
import com.cyvotra.order.domain.OrderItem;
import com.cyvotra.order.domain.vo.front.OrderItemPreVo;
import com.cyvotra.order.exception.OrderExceptionInfo;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.store.domain.Store;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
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
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;
import javax.validation.constraints.Future;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;

@Entity
@Table(name = "jc_promote")
@NamedQuery(name = "Promote.findAll", query = "SELECT p FROM Promote p")
public class Promote extends AbstractSortDomain<Integer> implements IBaseStore, Serializable {
	/*
	 * 满减
	 */
	public static Short PROMOTE_TYPE_PRODUCT_DISCOUNT = 1;
	/*
	 * 特价
	 */
	public static Short PROMOTE_TYPE_PRODUCT_SPECIAL = 2;
	/**
	 * 多买优惠
	 */
	public static Short PROMOTE_TYPE_FULL_SUB = 3;
	/**
	 * 优惠券
	 */
	public static Short PROMOTE_TYPE_COUPON = 4;
	//满返
	public static Short PROMOTE_TYPE_FULL_GIVE = 5;
	//运费减免
	public static Short PROMOTE_TYPE_SHIPPER_FREE= 6;


	/**
	 * 多买优惠方式/满减
	 */
	public static Short PROMOTE_DISCOUNT_FULL_SUB = 1;
	/**
	 * Discount-mode codes are numbered separately from the promote-type codes, so a number such as
	 * 2 means something different depending on which field it is compared with.
	 */
	public static Short PROMOTE_DISCOUNT_GIVE_PRODUCT = 2;
	public static Short PROMOTE_DISCOUNT_GIVE_COUPON = 3;
	public static Short PROMOTE_DISCOUNT_SHIPPER_FREE = 4;
	public static Short PROMOTE_DISCOUNT_PAY = 5;
	/**
	 * 特价商品
	 */
	public static Short PROMOTE_DISCOUNT_PRODUCT = 6;
	public static Short PROMOTE_DISCOUNT_COUPON = 6;

	/**
	 * 满减
	 */
	public static Short CONDITION_TYPE_FULL = 1;
	/**
	 * 次满减
	 */
	public static Short CONDITION_TYPE_PER_FULL = 2;
	/**
	 * 满件（限数量）
	 */
	public static Short CONDITION_TYPE_THE_NUM = 3;

	/**
	 * Scope codes decide which order items count toward the threshold in the eligibility checks: 1
	 * counts every item, 2 counts items whose product is in ctgs, 3 counts only products in
	 * includeProducts, and 4 counts every product not in excludeProducts.
	 */
	public static Short PROMOTE_SCOPE_ALL = 1;
	/**
	 * 商品分类
	 */
	public static Short PROMOTE_SCOPE_CATE = 2;
	/**
	 * 指定商品
	 */
	public static Short PROMOTE_SCOPE_INCLUDE_PRODUCT = 3;
	/**
	 * 排除商品
	 */
	public static Short PROMOTE_SCOPE_EXCLUDE_PRODUCT = 4;

	/**
	 * Validation group marker: constraints declared with groups = First.class (enable, name, begin
	 * and end time, promoteType not-null) are checked only when validation is run for this group.
	 */
	public interface First {

	}

	/**
	 * Labels for where a promotion stands relative to its begin/end window: all, not yet begun,
	 * running, ended.
	 */
	public enum PromoteStatus {
		all, notBegin, begin, end
	}

	/**
	 * 增加优惠券，同时设置优惠券促销活动
	 * @param coupons
	 */
	public Promote addCoupons(List<Coupon> coupons) {
		// The back-reference must be set first because Coupon owns the mapping (mappedBy =
		// "promote"); without it the link would not be saved. The passed list then replaces the
		// field, and a null list throws in this loop.
		for (Coupon coupon : coupons) {
			coupon.setPromote(this);
		}
		setCoupons(coupons);
		return this;
	}

	/**
	 * Same pattern as addCoupons for tiered PromoteDiscount rows: each row gets this promotion as
	 * its owner, then the list replaces discounts, and this is returned for chaining.
	 */
	public Promote addDiscounts(List<PromoteDiscount> discounts) {
		for (PromoteDiscount d : discounts) {
			d.setPromote(this);
		}
		setDiscounts(discounts);
		return this;
	}

	/**
	 * Same pattern for single-product special-price entries, which are stored as
	 * singleDiscountProducts.
	 */
	public Promote addDiscountProducts(List<PromoteProduct> singleDiscountProducts) {
		for (PromoteProduct p : singleDiscountProducts) {
			p.setPromote(this);
		}
		setSingleDiscountProducts(singleDiscountProducts);
		return this;
	}

	/**
	 * 获取赠品进价总金额
	 */
	@Transient
	@JSONField(serialize = false)
	public BigDecimal getGiveProductCostPriceAmount() {
		// Starts at zero and adds each gift product's cost price with MathUtil.add, so an empty
		// giveProducts list gives 0.
		BigDecimal amount = BigDecimal.ZERO;
		for (Product sku : this.getGiveProducts()) {
			amount = MathUtil.add(amount, sku.getCostPrice());
		}
		return amount;
	}

	/**
	 * 获取赠送优惠券总金额
	 */
	@Transient
	@JSONField(serialize = false)
	public BigDecimal getGiveCouponAmount() {
		// Adds up each gift coupon's discountAmount and then rounds the total with
		// MathUtil.formatScaleCommon; for example, coupons worth 5 and 10 give 15 before
		// formatting.
		BigDecimal amount = BigDecimal.ZERO;
		Coupon coupon;
		for (Iterator<Coupon> it = this.getGiveCoupons().iterator(); it.hasNext();) {
			coupon = (Coupon) it.next();
			amount = MathUtil.add(amount, coupon.getDiscountAmount());
		}
		amount = MathUtil.formatScaleCommon(amount);
		return amount;
	}

	/**
	 * True only when enable is not false (a null enable counts as enabled), the promotion is not
	 * deleted, and now lies strictly between begin and end. At exactly the begin or end instant it
	 * counts as inactive. Both times must be non-null here.
	 */
	@Transient
	public boolean isActive() {
		if (this.getEnable() != null && this.getEnable() == false) {
			return false;
		}
		if (this.getHasDeleted()) {
			return false;
		}
		Date now = Calendar.getInstance().getTime();
		if (this.getPromoteBeginTime().before(now) && this.getPromoteEndTime().after(now)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Same enable and deleted checks as isActive but without the time window, so a promotion that
	 * has not started or has already ended still counts as open. It is left out of JSON output.
	 */
	@Transient
	@JSONField(serialize = false)
	public boolean isOpen() {
		if (this.getEnable() != null && this.getEnable() == false) {
			return false;
		}
		if (this.getHasDeleted()) {
			return false;
		}
		return true;
	}

	/**
	 * Builds a new id list from includeProducts on every call, which loads the lazy association if
	 * it is not loaded yet; membership is therefore matched by id and not by entity equality.
	 */
	@Transient
	public List<Integer> getIncludeProductIds() {
		List<Product> products=this.getIncludeProducts();
		List<Integer> ids=new ArrayList<Integer>();
		for(Product c:products){
			ids.add(c.getId());
		}
		return ids;
	}

	/**
	 * Mirror of getIncludeProductIds, built from excludeProducts.
	 */
	@Transient
	public List<Integer> getExcludeProductIds() {
		List<Product> products=this.getExcludeProducts();
		List<Integer> ids=new ArrayList<Integer>();
		for(Product c:products){
			ids.add(c.getId());
		}
		return ids;
	}

	/**
	 * Matches by product id, so a separately loaded Product instance or a proxy still matches as
	 * long as its id is equal.
	 */
	@Transient
	public boolean isIncludeProductIds(Product p) {
		if(this.getIncludeProductIds().contains(p.getId())){
			return true;
		}
		return false;
	}

	/**
	 * Used by scope 4, where a match means the item is out of scope.
	 */
	@Transient
	public boolean isExcludeProductIds(Product p) {
		if(this.getExcludeProductIds().contains(p.getId())){
			return true;
		}
		return false;
	}

	/**
	 * 根据订单商品明细，是否可以参与该优惠
	 *
	 * @param items 订单商品明细列表
	 */
	@Transient
	public boolean isComforTableForPromote(List<OrderItem> items,Coupon coupon) throws GlobalException {
		// The loop adds up realAmount for in-scope items. Under scope ALL every item counts; under
		// a scope code not handled below no item counts and the total stays zero.
		BigDecimal orderAmount = BigDecimal.ZERO;
		boolean isItemInPromoteScope;
		Product product;
		Short scope;
		OrderItem item;
		List<ProductCategory> scopeCtgs;
		for (Iterator<OrderItem> it = items.iterator(); it.hasNext();) {
			item = (OrderItem) it.next();
			isItemInPromoteScope = false;
			// The scope is read again for each item but is the same every time. The category test
			// calls isInCategorys on product.getProduct(), not on the item's product directly.
			scope = this.getPromoteScope();
			product = item.getProduct();
			if (Promote.PROMOTE_SCOPE_ALL.equals(scope)) {
				isItemInPromoteScope = true;
			} else if (Promote.PROMOTE_SCOPE_CATE.equals(scope)) {
				scopeCtgs = this.getCtgs();
				if (product.getProduct().isInCategorys(scopeCtgs)) {
					isItemInPromoteScope = true;
				}
			} else if (Promote.PROMOTE_SCOPE_INCLUDE_PRODUCT.equals(scope)) {
				if (this.isIncludeProductIds(product)) {
					isItemInPromoteScope = true;
				}
			} else if (Promote.PROMOTE_SCOPE_EXCLUDE_PRODUCT.equals(scope)) {
				if (!this.isExcludeProductIds(product)) {
					isItemInPromoteScope = true;
				}
			}
			if (isItemInPromoteScope) {
				orderAmount = MathUtil.add(orderAmount, item.getRealAmount());
			}
		}
		// Non-coupon promotions compare the in-scope total with conOrderAmount, and a null
		// threshold means not eligible. Example: in-scope items of 60 and 50 against a threshold
		// of 100 give 110 >= 100, so the result is true; a total of 99 returns false.
		if(!Promote.PROMOTE_TYPE_COUPON.equals(this.getPromoteType())) {
			if (this.getConOrderAmount() != null && orderAmount.compareTo(BigDecimal.valueOf(this.getConOrderAmount())) >= 0) {
				return true;
			}
		}else{
			// A coupon promotion needs a coupon, and a missing one raises a localized error
			// instead of returning false, so the caller learns the reason.
			if(coupon == null){//需要传入优惠券
				String msg = MessageResolver.getMessage(OrderErrorCodeEnum.ORDER_PROMOTE_NEED_COUPON_ERROR.getCode(),
						OrderErrorCodeEnum.ORDER_PROMOTE_NEED_COUPON_ERROR.getDefaultMessage());
				throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.ORDER_PROMOTE_NEED_COUPON_ERROR.getCode(),msg));
			}
			// A store promotion accepts only coupons from its own store, matched by store id;
			// platform promotions skip this check.
			if(!this.getIsPlatformPromote() && !this.getStore().getId().equals(coupon.getStore().getId())){//优惠券不能被使用
				String msg = MessageResolver.getMessage(OrderErrorCodeEnum.COUPON_NOT_STORE_PUBLISH_ERROR.getCode(),
						OrderErrorCodeEnum.COUPON_NOT_STORE_PUBLISH_ERROR.getDefaultMessage());
				throw new GlobalException(new OrderExceptionInfo(OrderErrorCodeEnum.COUPON_NOT_STORE_PUBLISH_ERROR.getCode(),msg));
			}
			// The threshold here is the coupon's own conOrderAmount, not the promotion's.
			if(orderAmount.compareTo(coupon.getConOrderAmount()) >= 0){//优惠券可被使用
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 根据订单商品明细，是否可以参与该优惠
	 * 
	 * @param orderItemPreVos 订单商品明细列表
	 */
	@Transient
	@JSONField(serialize = false)
	public boolean itemsIsComforTableForPromote(List<OrderItemPreVo> orderItemPreVos,Coupon coupon) throws GlobalException {
		// Variant for pre-order view items: it adds up item.getAmount() instead of realAmount. For
		// platform promotions it ignores the scope code and counts only products in
		// includeProducts.
		BigDecimal orderAmount = BigDecimal.ZERO;
		boolean isItemInPromoteScope;
		Product product;
		Short scope;
		OrderItemPreVo item;
		List<ProductCategory> scopeCtgs;
		for (Iterator<OrderItemPreVo> it = orderItemPreVos.iterator(); it.hasNext();) {
			item = (OrderItemPreVo) it.next();
			isItemInPromoteScope = false;
			scope = this.getPromoteScope();
			product = item.getProduct();
			if(!this.getIsPlatformPromote()){//普通商家优惠
				if (Promote.PROMOTE_SCOPE_ALL.equals(scope)) {
					isItemInPromoteScope = true;
				} else if (Promote.PROMOTE_SCOPE_CATE.equals(scope)) {
					scopeCtgs = this.getCtgs();
					if (product.getProduct().isInCategorys(scopeCtgs)) {
						isItemInPromoteScope = true;
					}
				} else if (Promote.PROMOTE_SCOPE_INCLUDE_PRODUCT.equals(scope)) {
					if (this.isIncludeProductIds(product)) {
						isItemInPromoteScope = true;
					}
				} else if (Promote.PROMOTE_SCOPE_EXCLUDE_PRODUCT.equals(scope)) {
					if (!this.isExcludeProductIds(product)) {
						isItemInPromoteScope = true;
					}
				}
			}else{//平台促销
				if (this.isIncludeProductIds(product)) {//如果包含在平台商品列表中
					isItemInPromoteScope = true;
				}
			}
			if (isItemInPromoteScope) {
				orderAmount = MathUtil.add(orderAmount, item.getAmount());
			}
		}
		// Without a coupon, a platform promotion qualifies when the total reaches any tier. Tiers
		// are sorted by discountAmount, largest first, and the first tier whose conOrderAmount is
		// met is taken. Example: tiers (200, 30 off) and (100, 10 off) with a total of 150: the 30
		// tier fails, the 10 tier passes, so the result is true.
		if(coupon == null){//没使用优惠券
			if(this.getIsPlatformPromote()){//平台优惠
				List<PromoteDiscount> discounts = this.getDiscounts();
				// Collections.sort reorders the entity's own discounts list in place, so later
				// readers of getDiscounts see it in descending discount order.
				Collections.sort(discounts, this.getDiscountComparator());
				PromoteDiscount targetPlatformPromoteDiscount = null;
				for(PromoteDiscount dis : discounts){
					if(orderAmount.compareTo(new BigDecimal(dis.getConOrderAmount())) >= 0){
						targetPlatformPromoteDiscount = dis;
						break;
					}
				}
				// Only whether a tier was found matters; the tier itself is not returned.
				if(targetPlatformPromoteDiscount != null){
					return true;
				}
			}else{
				if (this.getConOrderAmount() != null && orderAmount.compareTo(BigDecimal.valueOf(this.getConOrderAmount())) >= 0) {
					return true;
				}
			}
		}else{//使用优惠券平台和商家优惠一样
			// With a coupon, platform and store promotions alike only compare the total with the
			// coupon's conOrderAmount; this variant does not check that the coupon's store
			// matches.
			if(orderAmount.compareTo(coupon.getConOrderAmount()) >= 0){//优惠券可被使用
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns a new comparator on each call, which orders discounts by discountAmount, largest
	 * first.
	 */
	@Transient
	@JSONField(serialize = false)
	public Comparator<PromoteDiscount> getDiscountComparator() {
		return new ComparatorDiscount();
	}

	@Transient
	@JSONField(serialize = false)
	public String getFlagIconPath() {
		// Returns the icon's URL, or an empty string when no icon is linked; because of @NotFound
		// IGNORE, a product_flag_icon id with no matching row also leaves flagIcon null.
		ResourcesSpaceData flagIcon = this.getFlagIcon();
		if (flagIcon != null) {
			return flagIcon.getUrl();
		}
		return "";
	}

	/**
	 * A non-static inner class, so each instance keeps a reference to its Promote. compare puts o2
	 * before o1 to sort in descending order: amounts 10 and 30 sort as 30, 10. Both amounts must
	 * be non-null.
	 */
	class ComparatorDiscount implements Comparator<PromoteDiscount> {
		@Override
		public int compare(PromoteDiscount o1, PromoteDiscount o2) {
			return o2.getDiscountAmount().compareTo(o1.getDiscountAmount());
		}
	}

	private Integer id;

	/**
	 * Whole-number threshold, converted with BigDecimal.valueOf when compared with the BigDecimal
	 * item totals.
	 */
	private Integer conOrderAmount;

	private Integer conProductNum;

	private Short conType;

	private Integer discountAmount;

	private Short discountMode;

	private Boolean enable;

	/**
	 * Switches the eligibility checks between store rules and platform rules; those checks unbox
	 * it, so it must be non-null when they run.
	 */
	private Boolean isPlatformPromote;

	private String name;

	/**
	 * Raw foreign key for the icon; flagIcon maps the same column read-only.
	 */
	private Integer productFlagIcon;

	private Date promoteBeginTime;

	private Date promoteEndTime;

	private Short promoteScope;

	private Short promoteType;

	private String remark;

	/**
	 * storeId is the writable store_id column, while store maps the same column read-only
	 * (insertable and updatable false), so changing the store means setting storeId.
	 */
	private Integer storeId;

	private Store store;

	private PromoteStatistic statistic;

	private ResourcesSpaceData flagIcon;

	private List<PromoteRule> rules;

	private List<Product> includeProducts;

	private List<Product> excludeProducts;

	private List<ProductCategory> ctgs;

	private List<Coupon> giveCoupons;

	private List<Product> giveProducts;

	private List<PromoteProduct> singleDiscountProducts;

	private List<Coupon> coupons;

	private List<PromoteDiscount> discounts;

	private List<PromoteSign> signs;

	/**
	 * Ids come from a table generator keyed jc_promote, which reserves 10 values on each fetch.
	 */
	@Override
	@Id
	@Column(unique = true, nullable = false)
	@TableGenerator(name = "jc_promote", allocationSize = 10, initialValue = 0, pkColumnValue = "jc_promote")
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_promote")
	public Integer getId() {
		return this.id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "con_order_amount")
	public Integer getConOrderAmount() {
		return this.conOrderAmount;
	}

	public void setConOrderAmount(Integer conOrderAmount) {
		this.conOrderAmount = conOrderAmount;
	}

	@Column(name = "con_product_num")
	public Integer getConProductNum() {
		return this.conProductNum;
	}

	public void setConProductNum(Integer conProductNum) {
		this.conProductNum = conProductNum;
	}

	@Column(name = "con_type")
	public Short getConType() {
		return this.conType;
	}

	public void setConType(Short conType) {
		this.conType = conType;
	}

	@Column(name = "discount_amount")
	public Integer getDiscountAmount() {
		return this.discountAmount;
	}

	public void setDiscountAmount(Integer discountAmount) {
		this.discountAmount = discountAmount;
	}

	@Column(name = "discount_mode")
	public Short getDiscountMode() {
		return this.discountMode;
	}

	public void setDiscountMode(Short discountMode) {
		this.discountMode = discountMode;
	}

	/**
	 * Not-null is validated only in the First group, although the column itself does not allow
	 * null.
	 */
	@NotNull(groups = First.class)
	@Column(name = "is_enable", nullable = false)
	public Boolean getEnable() {
		return this.enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	@Column(name = "is_platform_promote")
	public Boolean getIsPlatformPromote() {
		return isPlatformPromote;
	}

	public void setIsPlatformPromote(Boolean isPlatformPromote) {
		this.isPlatformPromote = isPlatformPromote;
	}

	@NotBlank(groups = First.class)
	@Size(max = 150)
	@Column(nullable = false, length = 150)
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "product_flag_icon")
	public Integer getProductFlagIcon() {
		return this.productFlagIcon;
	}

	public void setProductFlagIcon(Integer productFlagIcon) {
		this.productFlagIcon = productFlagIcon;
	}

	@NotNull(groups = First.class)
	@Future(groups = First.class)
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "promote_begin_time", nullable = false)
	public Date getPromoteBeginTime() {
		return this.promoteBeginTime;
	}

	public void setPromoteBeginTime(Date promoteBeginTime) {
		this.promoteBeginTime = promoteBeginTime;
	}

	@NotNull(groups = First.class)
	@Future(groups = First.class)
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "promote_end_time", nullable = false)
	public Date getPromoteEndTime() {
		return this.promoteEndTime;
	}

	public void setPromoteEndTime(Date promoteEndTime) {
		this.promoteEndTime = promoteEndTime;
	}

	@Column(name = "promote_scope", nullable = false)
	public Short getPromoteScope() {
		return this.promoteScope;
	}

	public void setPromoteScope(Short promoteScope) {
		this.promoteScope = promoteScope;
	}

	@NotNull(groups = First.class)
	@Min(1)
	@Max(6)
	@Column(name = "promote_type", nullable = false)
	public Short getPromoteType() {
		return promoteType;
	}

	public void setPromoteType(Short promoteType) {
		this.promoteType = promoteType;
	}

	@Size(max = 255)
	@Column(length = 255)
	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Column(name = "store_id")
	public Integer getStoreId() {
		return this.storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	// 双向多对一关联
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	public Store getStore() {
		return this.store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	// 双向一对多关联
	@OneToMany(mappedBy = "promote", fetch = FetchType.LAZY)
	public List<PromoteRule> getRules() {
		return this.rules;
	}

	public void setRules(List<PromoteRule> rules) {
		this.rules = rules;
	}

	/**
	 * The statistic row is owned by PromoteStatistic and is deleted along with this promotion.
	 */
	@OneToOne(mappedBy = "promote", fetch = FetchType.LAZY, cascade = CascadeType.REMOVE)
	public PromoteStatistic getStatistic() {
		return statistic;
	}

	public void setStatistic(PromoteStatistic statistic) {
		this.statistic = statistic;
	}

	/**
	 * The icon resource is also deleted with the promotion through cascade REMOVE.
	 */
	@OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.REMOVE)
	@JoinColumn(name = "product_flag_icon", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	public ResourcesSpaceData getFlagIcon() {
		return flagIcon;
	}

	public void setFlagIcon(ResourcesSpaceData flagIcon) {
		this.flagIcon = flagIcon;
	}

	/**
	 * The many-to-many scope lists cascade only REFRESH, so saving or deleting a promotion changes
	 * only join-table rows, never the products or categories themselves.
	 */
	@ManyToMany(cascade = { CascadeType.REFRESH }, fetch = FetchType.LAZY)
	@JoinTable(name = "jc_promote_scope_product", joinColumns = @JoinColumn(name = "promote_id"), inverseJoinColumns = @JoinColumn(name = "product_id"))
	public List<Product> getIncludeProducts() {
		return includeProducts;
	}

	@ManyToMany(cascade = { CascadeType.REFRESH }, fetch = FetchType.LAZY)
	@JoinTable(name = "jc_promote_exclude_product", joinColumns = @JoinColumn(name = "promote_id"), inverseJoinColumns = @JoinColumn(name = "product_id"))
	public List<Product> getExcludeProducts() {
		return excludeProducts;
	}

	@ManyToMany(cascade = { CascadeType.REFRESH }, fetch = FetchType.LAZY)
	@JoinTable(name = "jc_promote_scope_cate", joinColumns = @JoinColumn(name = "promote_id"), inverseJoinColumns = @JoinColumn(name = "category_id"))
	public List<ProductCategory> getCtgs() {
		return ctgs;
	}

	@ManyToMany(cascade = { CascadeType.REFRESH }, fetch = FetchType.LAZY)
	@JoinTable(name = "jc_promote_give_coupon", joinColumns = @JoinColumn(name = "promote_id"), inverseJoinColumns = @JoinColumn(name = "coupon_id"))
	public List<Coupon> getGiveCoupons() {
		return giveCoupons;
	}

	@ManyToMany(cascade = { CascadeType.REFRESH }, fetch = FetchType.LAZY)
	@JoinTable(name = "jc_promote_give_product", joinColumns = @JoinColumn(name = "promote_id"), inverseJoinColumns = @JoinColumn(name = "product_id"))
	public List<Product> getGiveProducts() {
		return giveProducts;
	}

	@OneToMany(mappedBy = "promote", fetch = FetchType.LAZY)
	public List<PromoteProduct> getSingleDiscountProducts() {
		return singleDiscountProducts;
	}

	/**
	 * Coupon.promote owns this link; use addCoupons so both sides stay in step.
	 */
	@OneToMany(mappedBy = "promote", fetch = FetchType.LAZY)
	public List<Coupon> getCoupons() {
		return coupons;
	}

	@OneToMany(mappedBy = "promote", fetch = FetchType.LAZY)
	public List<PromoteDiscount> getDiscounts() {
		return discounts;
	}

	@OneToMany(mappedBy = "promote", fetch = FetchType.LAZY)
	public List<PromoteSign> getSigns() {
		return signs;
	}

	public void setIncludeProducts(List<Product> includeProducts) {
		this.includeProducts = includeProducts;
	}

	public void setExcludeProducts(List<Product> excludeProducts) {
		this.excludeProducts = excludeProducts;
	}

	public void setCtgs(List<ProductCategory> ctgs) {
		this.ctgs = ctgs;
	}

	public void setGiveCoupons(List<Coupon> giveCoupons) {
		this.giveCoupons = giveCoupons;
	}

	public void setGiveProducts(List<Product> giveProducts) {
		this.giveProducts = giveProducts;
	}

	public void setSingleDiscountProducts(List<PromoteProduct> singleDiscountProducts) {
		this.singleDiscountProducts = singleDiscountProducts;
	}

	public void setCoupons(List<Coupon> coupons) {
		this.coupons = coupons;
	}

	public void setDiscounts(List<PromoteDiscount> discounts) {
		this.discounts = discounts;
	}

	public void setSigns(List<PromoteSign> signs) {
		this.signs = signs;
	}

	@Transient
	public PromoteRule getRule() {
		// Treats the first element of rules as the promotion's rule and returns null when the list
		// is null or empty. The mapping has no ordering, so which row comes first depends on load
		// order.
		PromoteRule rule = null;
		if (this.getRules() != null && this.getRules().size() > 0) {
			rule = this.getRules().get(0);
		}
		return rule;
	}

	private static final long serialVersionUID = 1L;
}
