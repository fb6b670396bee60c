/*
 * Maps one row of jc_sys_access_record, a single page visit: which page, who made it, from which
 * kind of client and place, and the product or store it concerns. A record is built either in one
 * step through the full constructor or through the no-argument constructor and setters, which JPA
 * also uses when loading. pageType and accessType hold the Short codes declared as constants here.
 * Because the mapping annotations sit on the getters, JPA reads and writes state through these
 * accessors rather than through the fields.
 */
package com.cyvotra.system.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 访问记录: one page visit. Records are buffered in Ehcache before they are written, so the class
 * is Serializable.
 */
@Entity
@Table(name = "jc_sys_access_record")
public class AccessRecord extends AbstractDomain<Integer> implements Serializable {

	/**
	 * A fixed serialization version; changing it makes copies serialized under the old value fail
	 * to read back.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 页面类型 (pageType): 首页, 搜索页, 商品详情页, 商品分类页, 店铺页, 其他页面
	 */
	public static final Short PAGE_TYPE_INDEX = 1;
	public static final Short PAGE_TYPE_SEARCH = 2;
	public static final Short PAGE_TYPE_PRODUCT = 3;
	public static final Short PAGE_TYPE_PRODUCT_CATEGORY = 4;
	public static final Short PAGE_TYPE_STORE = 5;
	public static final Short PAGE_TYPE_OTHER = 6;

	/**
	 * 访问来源 (accessType): PC, 微信H5, 手机H5, iOS, Android, 小程序
	 */
	public static final Short ACCESS_TYPE_PC = 1;
	public static final Short ACCESS_TYPE_WECHAT_H5 = 2;
	public static final Short ACCESS_TYPE_MOBILE_H5 = 3;
	public static final Short ACCESS_TYPE_IOS = 4;
	public static final Short ACCESS_TYPE_ANDROID = 5;
	public static final Short ACCESS_TYPE_SMALL_PROGRAM = 6;

	/**
	 * Neither constructor sets it; the table generator on getId fills it when the record is first
	 * persisted.
	 */
	private Integer id;
	/** 访问页面路径 */
	private String pagePath;
	/** 页面类型 */
	private Short pageType;
	/** 商品id */
	private Integer productId;
	/** 会员id, null for a visitor who is not signed in */
	private Integer memberId;
	/** 会员用户名 */
	private String memberUsername;
	/** 访问来源 */
	private Short accessType;
	/** 会话id */
	private String sessionId;
	/** 国家 */
	private String nation;
	/** 省份 */
	private String province;
	/** 城市 */
	private String city;
	/** 区县 */
	private String district;
	/** 店铺id */
	private Integer storeId;

	/**
	 * Needed by JPA to create instances when loading rows; every field starts out null.
	 */
	public AccessRecord() {
		super();
	}

	/**
	 * Sets every column except id, which is assigned on persist. None of these columns is declared
	 * not null, so any argument may be null.
	 */
	public AccessRecord(String pagePath, Short pageType, Integer productId, Integer memberId, String memberUsername,
			Short accessType, String sessionId, String nation, String province, String city, String district,
			Integer storeId) {
		super();
		this.pagePath = pagePath;
		this.pageType = pageType;
		this.productId = productId;
		this.memberId = memberId;
		this.memberUsername = memberUsername;
		this.accessType = accessType;
		this.sessionId = sessionId;
		this.nation = nation;
		this.province = province;
		this.city = city;
		this.district = district;
		this.storeId = storeId;
	}

	/**
	 * Ids come from the row keyed sys_access_record in the generator table. With allocationSize
	 * 10, each trip to that table reserves a block of ten ids, so only one insert in ten touches
	 * it, and ids can skip when a block is not used up.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "tg_sys_access_record", pkColumnValue = "sys_access_record", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "tg_sys_access_record")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "page_path", length = 255)
	public String getPagePath() {
		return pagePath;
	}

	public void setPagePath(String pagePath) {
		this.pagePath = pagePath;
	}

	/**
	 * Holds one of the PAGE_TYPE_* codes; for example, a product detail page is stored as 3.
	 */
	@Column(name = "page_type")
	public Short getPageType() {
		return pageType;
	}

	public void setPageType(Short pageType) {
		this.pageType = pageType;
	}

	@Column(name = "product_id")
	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	@Column(name = "member_id")
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	@Column(name = "member_username", length = 150)
	public String getMemberUsername() {
		return memberUsername;
	}

	public void setMemberUsername(String memberUsername) {
		this.memberUsername = memberUsername;
	}

	/**
	 * Holds one of the ACCESS_TYPE_* codes; for example, a visit from the iOS app is stored as 4.
	 */
	@Column(name = "access_type")
	public Short getAccessType() {
		return accessType;
	}

	public void setAccessType(Short accessType) {
		this.accessType = accessType;
	}

	@Column(name = "session_id", length = 150)
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * Each of the four location columns, nation through district, is capped at 50 characters.
	 */
	@Column(name = "nation", length = 50)
	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	@Column(name = "province", length = 50)
	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	@Column(name = "city", length = 50)
	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	@Column(name = "district", length = 50)
	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
}
