/*
 * JPA entity for a store: its scalar columns, the id columns of its member, level, main category,
 * logo and head image, and lazy associations to the records that point back at it. Status, audit
 * and payment fields hold the Short codes declared as constants. Child lists load lazily and keep
 * only rows with deleted_flag=0; most of them are excluded from fastjson output. Two transient
 * fields carry values that are never stored.
 */
package com.cyvotra.store.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseMember;
import com.cyvotra.member.domain.Member;
import com.cyvotra.order.domain.OrderCommentH;
import com.cyvotra.product.domain.Brand;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.annotations.Where;

/**
 * 店铺实体
 *
 * Each reference is stored once, in its id column (memberId, levelId, saleCateId, logoId,
 * headImgId); the matching association is a read-only view of that column. Setting an
 * association also copies its id into the column, so callers may set either one.
 */
@Entity
@Table(name = "jc_store")
public class Store extends AbstractDomain<Integer> implements IBaseMember, Serializable {

	private static final long serialVersionUID = 1L;

	/** 店铺状态: 开启 */
	public static final Short STORE_STATUS_ON = 1;
	/** 店铺状态: 关闭 */
	public static final Short STORE_STATUS_OFF = 2;
	/** 店铺状态: 暂停 */
	public static final Short STORE_STATUS_PAUSE = 3;

	/** 入驻费用: 已缴纳 */
	public static final Short PAY_STATUS_YES = 1;
	/** 入驻费用: 未缴纳 */
	public static final Short PAY_STATUS_NOT = 2;

	/** 审核结果: 待审核 */
	public static final Short STORE_AUDIT_WAIT = 1;
	/** 审核结果: 通过 */
	public static final Short STORE_AUDIT_PASS = 2;
	/** 审核结果: 不通过 */
	public static final Short STORE_AUDIT_NOPASS = 3;

	/**
	 * Null until persist assigns an id from the jc_store generator.
	 */
	private Integer id;
	/** 店铺名称 */
	private String storeName;
	/** 店铺主账号用户名 */
	private String storeUsername;
	/** 联系人 */
	private String contactName;
	/** 联系人手机 */
	private String contactMobile;
	/** 联系人邮箱 */
	private String contactMail;
	/** 店铺状态 (STORE_STATUS_*) */
	private Short status;
	/** 审核结果 (STORE_AUDIT_*) */
	private Short auditResults;
	/** 审核意见 */
	private String auditOpinion;
	/** 入驻费用缴纳状态 (PAY_STATUS_*) */
	private Short freePayStatus;
	/** 入驻费用支付方式 */
	private Integer freePayType;
	/** 店铺类型 1 个人 2 公司 */
	private Short storeType;
	/** 是否平台自营 */
	private Boolean selfShop;
	/** 商品是否需要审核 */
	private Boolean isProductAuditEnable;
	/** 是否开启微信公众号 */
	private Boolean isWechatEnable;
	/** 店铺等级id */
	private Integer levelId;
	/** 店铺logo资源id */
	private Integer logoId;
	/** 店铺头图资源id */
	private Integer headImgId;
	/** 所属会员id */
	private Integer memberId;
	/** 主营类目id */
	private Integer saleCateId;
	/** 主营类目保证金 */
	private BigDecimal saleCateBond;
	/** 二级域名 */
	private String domainName;

	/** 所属会员 */
	private Member member;
	/** 主营类目 */
	private ProductCategory productCategory;
	/** 店铺等级 */
	private StoreLevel storeLevel;
	/** 店铺logo */
	private ResourcesSpaceData storeLogoResource;
	/** 店铺头图 */
	private ResourcesSpaceData storeHeadImgResource;
	/** 店铺账户 */
	private StoreAccount storeAccount;
	/** 店铺信息 */
	private StoreInfo storeInfo;
	/** 店铺统计 */
	private StoreStatistics storeStatistic;
	/** 店铺客服 */
	private StoreCustomerService customerService;
	/** 结算账户 */
	private List<StoreSettlementAccount> storeSettlementAccountList;
	/** 店铺用户 */
	private List<StoreUser> storeUserList;
	/** 店铺动态 */
	private List<DynamicRecord> dynamicRecordList;
	/** 消费记录 */
	private List<StoreConsumeRecord> storeConsumeRecordList;
	/** 店铺商品 */
	private List<Product> productArray;
	/** 店铺品牌 */
	private List<Brand> brands;
	/** 店铺评价 */
	private List<OrderCommentH> commenthList;

	/** 会员用户名(自营店铺创建会员用, 非持久化) */
	private String memberUsername;
	/** 密码密文(DES, 非持久化) */
	private String pStr;

	@Override
	@Id
	@TableGenerator(name = "jc_store", pkColumnValue = "jc_store", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "store_name", length = 150)
	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	@Column(name = "store_username", length = 150)
	public String getStoreUsername() {
		return storeUsername;
	}

	public void setStoreUsername(String storeUsername) {
		this.storeUsername = storeUsername;
	}

	@Column(name = "contact_name", length = 150)
	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	@Column(name = "contact_mobile", length = 20)
	public String getContactMobile() {
		return contactMobile;
	}

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	@Column(name = "contact_mail", length = 150)
	public String getContactMail() {
		return contactMail;
	}

	public void setContactMail(String contactMail) {
		this.contactMail = contactMail;
	}

	/**
	 * Codes are boxed Short, so compare them with equals, e.g.
	 * STORE_STATUS_ON.equals(store.getStatus()), which also yields false instead of throwing when
	 * status is null.
	 */
	@Column(name = "status")
	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	/**
	 * Holds STORE_AUDIT_WAIT, STORE_AUDIT_PASS or STORE_AUDIT_NOPASS; auditOpinion beside it
	 * allows up to 500 characters.
	 */
	@Column(name = "audit_results")
	public Short getAuditResults() {
		return auditResults;
	}

	public void setAuditResults(Short auditResults) {
		this.auditResults = auditResults;
	}

	@Column(name = "audit_opinion", length = 500)
	public String getAuditOpinion() {
		return auditOpinion;
	}

	public void setAuditOpinion(String auditOpinion) {
		this.auditOpinion = auditOpinion;
	}

	/**
	 * Holds PAY_STATUS_YES or PAY_STATUS_NOT; freePayType next to it is a plain Integer with no
	 * constants in this class.
	 */
	@Column(name = "free_pay_status")
	public Short getFreePayStatus() {
		return freePayStatus;
	}

	public void setFreePayStatus(Short freePayStatus) {
		this.freePayStatus = freePayStatus;
	}

	@Column(name = "free_pay_type")
	public Integer getFreePayType() {
		return freePayType;
	}

	public void setFreePayType(Integer freePayType) {
		this.freePayType = freePayType;
	}

	@Column(name = "store_type")
	public Short getStoreType() {
		return storeType;
	}

	public void setStoreType(Short storeType) {
		this.storeType = storeType;
	}

	/**
	 * Boolean.TRUE.equals(getSelfShop()) treats null as not self-operated, whereas unboxing a null
	 * here throws.
	 */
	@Column(name = "self_shop")
	public Boolean getSelfShop() {
		return selfShop;
	}

	public void setSelfShop(Boolean selfShop) {
		this.selfShop = selfShop;
	}

	@Column(name = "is_product_audit_enable")
	public Boolean getIsProductAuditEnable() {
		return isProductAuditEnable;
	}

	public void setIsProductAuditEnable(Boolean isProductAuditEnable) {
		this.isProductAuditEnable = isProductAuditEnable;
	}

	@Column(name = "is_wechat_enable")
	public Boolean getIsWechatEnable() {
		return isWechatEnable;
	}

	public void setIsWechatEnable(Boolean isWechatEnable) {
		this.isWechatEnable = isWechatEnable;
	}

	/**
	 * setLevelId copies nothing into storeLevel, so a loaded storeLevel keeps pointing at the old
	 * level until the entity is reloaded.
	 */
	@Column(name = "level_id")
	public Integer getLevelId() {
		return levelId;
	}

	public void setLevelId(Integer levelId) {
		this.levelId = levelId;
	}

	@Column(name = "logo_id")
	public Integer getLogoId() {
		return logoId;
	}

	public void setLogoId(Integer logoId) {
		this.logoId = logoId;
	}

	@Column(name = "head_img_id")
	public Integer getHeadImgId() {
		return headImgId;
	}

	public void setHeadImgId(Integer headImgId) {
		this.headImgId = headImgId;
	}

	/**
	 * Implements IBaseMember, so code written against that interface reads member_id through this
	 * getter.
	 */
	@Override
	@Column(name = "member_id")
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	@Column(name = "sale_cate_id")
	public Integer getSaleCateId() {
		return saleCateId;
	}

	public void setSaleCateId(Integer saleCateId) {
		this.saleCateId = saleCateId;
	}

	/**
	 * Precision 10 and scale 2 allow up to eight integer digits, e.g. 12345678.90.
	 */
	@Column(name = "sale_cate_bond", precision = 10, scale = 2)
	public BigDecimal getSaleCateBond() {
		return saleCateBond;
	}

	public void setSaleCateBond(BigDecimal saleCateBond) {
		this.saleCateBond = saleCateBond;
	}

	@Column(name = "domain_name", length = 150)
	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		this.domainName = domainName;
	}

	/**
	 * Owning side of Member.store, read-only over member_id: memberId writes the column.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "member_id", insertable = false, updatable = false)
	@JSONField(serialize = false)
	public Member getMember() {
		return member;
	}

	/**
	 * A null member, or one with no id, leaves memberId as it was. With memberId 3, setMember(m)
	 * where m has id 8 makes it 8. But setMember(null) keeps 3, and because the association is
	 * read-only the row still stores 3.
	 */
	public void setMember(Member member) {
		this.member = member;
		if (member != null && member.getId() != null) {
			this.memberId = member.getId();
		}
	}

	/**
	 * 主营类目, the owning side of ProductCategory.stores; read-only over sale_cate_id.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "sale_cate_id", insertable = false, updatable = false)
	@JSONField(serialize = false)
	public ProductCategory getProductCategory() {
		return productCategory;
	}

	/**
	 * Follows the same rule as setMember: saleCateId is updated only from a category that has an
	 * id, so an unsaved category changes the object but not the stored column.
	 */
	public void setProductCategory(ProductCategory productCategory) {
		this.productCategory = productCategory;
		if (productCategory != null && productCategory.getId() != null) {
			this.saleCateId = productCategory.getId();
		}
	}

	/**
	 * Read-only over level_id: levelId writes the column.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "level_id", insertable = false, updatable = false)
	public StoreLevel getStoreLevel() {
		return storeLevel;
	}

	/**
	 * Copies the level's id into levelId; a null or unsaved level leaves levelId unchanged.
	 */
	public void setStoreLevel(StoreLevel storeLevel) {
		this.storeLevel = storeLevel;
		if (storeLevel != null && storeLevel.getId() != null) {
			this.levelId = storeLevel.getId();
		}
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "logo_id", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	public ResourcesSpaceData getStoreLogoResource() {
		return storeLogoResource;
	}

	/**
	 * Copies the resource id into logoId so saving persists the new logo; passing null does not
	 * clear logo_id.
	 */
	public void setStoreLogoResource(ResourcesSpaceData storeLogoResource) {
		this.storeLogoResource = storeLogoResource;
		if (storeLogoResource != null && storeLogoResource.getId() != null) {
			this.logoId = storeLogoResource.getId();
		}
	}

	/**
	 * As with the logo, a head_img_id that matches no resource row gives null rather than an
	 * error.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "head_img_id", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	public ResourcesSpaceData getStoreHeadImgResource() {
		return storeHeadImgResource;
	}

	/**
	 * Passing null leaves headImgId untouched; call setHeadImgId(null) to clear the column.
	 */
	public void setStoreHeadImgResource(ResourcesSpaceData storeHeadImgResource) {
		this.storeHeadImgResource = storeHeadImgResource;
		if (storeHeadImgResource != null && storeHeadImgResource.getId() != null) {
			this.headImgId = storeHeadImgResource.getId();
		}
	}

	/**
	 * 店铺账户, sharing the store's id (StoreAccount.store is @MapsId).
	 */
	@OneToOne(fetch = FetchType.LAZY, mappedBy = "store")
	@JSONField(serialize = false)
	public StoreAccount getStoreAccount() {
		return storeAccount;
	}

	/**
	 * Only the StoreAccount side holds the shared key, so set the account's store to link the two.
	 */
	public void setStoreAccount(StoreAccount storeAccount) {
		this.storeAccount = storeAccount;
	}

	/**
	 * StoreInfo.store owns this relation, so setStoreInfo alone writes nothing. With no
	 * serialize=false, fastjson output includes it by calling this getter.
	 */
	@OneToOne(fetch = FetchType.LAZY, mappedBy = "store")
	public StoreInfo getStoreInfo() {
		return storeInfo;
	}

	public void setStoreInfo(StoreInfo storeInfo) {
		this.storeInfo = storeInfo;
	}

	/**
	 * Owned by StoreStatistics.store; a change must be made on that side to be saved.
	 */
	@OneToOne(fetch = FetchType.LAZY, mappedBy = "store")
	public StoreStatistics getStoreStatistic() {
		return storeStatistic;
	}

	public void setStoreStatistic(StoreStatistics storeStatistic) {
		this.storeStatistic = storeStatistic;
	}

	/**
	 * Owned by StoreCustomerService.store and still written to fastjson output, since no
	 * serialize=false is set.
	 */
	@OneToOne(fetch = FetchType.LAZY, mappedBy = "store")
	public StoreCustomerService getCustomerService() {
		return customerService;
	}

	public void setCustomerService(StoreCustomerService customerService) {
		this.customerService = customerService;
	}

	/**
	 * Inverse side; each account writes its own storeId, so saving the store saves no account.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "store")
	@Where(clause = " deleted_flag=0 ")
	public List<StoreSettlementAccount> getStoreSettlementAccountList() {
		return storeSettlementAccountList;
	}

	public void setStoreSettlementAccountList(List<StoreSettlementAccount> storeSettlementAccountList) {
		this.storeSettlementAccountList = storeSettlementAccountList;
	}

	@OneToMany(fetch = FetchType.LAZY, mappedBy = "store")
	@Where(clause = " deleted_flag=0 ")
	@JSONField(serialize = false)
	public List<StoreUser> getStoreUserList() {
		return storeUserList;
	}

	public void setStoreUserList(List<StoreUser> storeUserList) {
		this.storeUserList = storeUserList;
	}

	/**
	 * Owned by DynamicRecord.store, which is itself read-only, so a record joins this list only
	 * through its storeId column.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "store")
	@Where(clause = " deleted_flag=0 ")
	@JSONField(serialize = false)
	public List<DynamicRecord> getDynamicRecordList() {
		return dynamicRecordList;
	}

	public void setDynamicRecordList(List<DynamicRecord> dynamicRecordList) {
		this.dynamicRecordList = dynamicRecordList;
	}

	/**
	 * Consume records owned by StoreConsumeRecord.store, limited to deleted_flag=0 rows when
	 * loaded.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "store")
	@Where(clause = " deleted_flag=0 ")
	@JSONField(serialize = false)
	public List<StoreConsumeRecord> getStoreConsumeRecordList() {
		return storeConsumeRecordList;
	}

	public void setStoreConsumeRecordList(List<StoreConsumeRecord> storeConsumeRecordList) {
		this.storeConsumeRecordList = storeConsumeRecordList;
	}

	/**
	 * serialize=false keeps fastjson from calling this lazy getter, so JSON output never pulls in
	 * the product list.
	 */
	@OneToMany(fetch = FetchType.LAZY, mappedBy = "store")
	@Where(clause = " deleted_flag=0 ")
	@JSONField(serialize = false)
	public List<Product> getProductArray() {
		return productArray;
	}

	public void setProductArray(List<Product> productArray) {
		this.productArray = productArray;
	}

	/**
	 * The brands whose store_id is this store, read only.
	 */
	@OneToMany(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	@Where(clause = " deleted_flag=0 ")
	@JSONField(serialize = false)
	public List<Brand> getBrands() {
		return brands;
	}

	/**
	 * Replacing this list changes no brand rows, since the join column is neither insertable nor
	 * updatable.
	 */
	public void setBrands(List<Brand> brands) {
		this.brands = brands;
	}

	/**
	 * The order comments whose store_id is this store, read only.
	 */
	@OneToMany(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	@Where(clause = " deleted_flag=0 ")
	@JSONField(serialize = false)
	public List<OrderCommentH> getCommenthList() {
		return commenthList;
	}

	/**
	 * As with brands, changing this list writes nothing to the comments' store_id.
	 */
	public void setCommenthList(List<OrderCommentH> commenthList) {
		this.commenthList = commenthList;
	}

	@Transient
	public String getMemberUsername() {
		return memberUsername;
	}

	public void setMemberUsername(String memberUsername) {
		this.memberUsername = memberUsername;
	}

	/**
	 * JavaBeans naming turns getpStr into the property pStr, so anything binding by property name
	 * must use pStr.
	 */
	@Transient
	@JSONField(serialize = false)
	public String getpStr() {
		return pStr;
	}

	public void setpStr(String pStr) {
		this.pStr = pStr;
	}
}
