/*
 * Maps a store's company, address, licence, legal representative and tax record, which shares its
 * primary key with Store through @MapsId. Each image is stored as a string key column. A read-only
 * ResourcesSpaceData relation on the same column resolves that key to a resource row, or to null
 * when no row matches. The store link is left out of fastjson output.
 */
package com.cyvotra.store.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.validator.constraints.Length;

/**
 * 店铺信息
 * 
 *
 */
@Entity
@Table(name = "jc_store_info")
public class StoreInfo extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 7548647511055352938L;
	private Integer id;
	private String companyName;
	private String provinceName;
	private String cityName;
	private String areaName;
	/**
	 * Each place is stored twice, as a name and as a code, in independent columns. Updating one
	 * leaves the other as it was, so callers must set both.
	 */
	private String provinceCode;
	private String cityCode;
	private String areaCode;
	private String address;
	private String mobile;
	private String blNo; // 营业执照号
	private String blProvinceName;
	private String blCityName;
	private String blAreaName;
	private String blProvinceCode;
	private String blCityCode;
	private String blAreaCode;
	private Date blStartTime;
	private Date blEndTime;
	/**
	 * BigDecimal keeps the capital as an exact decimal amount.
	 */
	private BigDecimal registeredCapital; // 注册资金
	private Date setupDate;// 注册时间
	private String legalName;// 法定代表人姓名
	private String legalIdcard;// 法定代表人身份证号
	/**
	 * These image fields hold the keys that the *Res getters resolve. Setting a key does not
	 * refresh an already loaded relation until the entity is read again.
	 */
	private String idcardPositivePhoto;// 身份证正面照
	private String idcardReversePhoto;// 身份证反面照
	private String photo;// 手持身份证照
	private String blCert;//营业执照电子版
	private String scopeRange;// 营业范围
	private String taxRegistrationCode;// 税务登记证号
	private String taxRegistrationCert;// 税务登记证书

	private Store store;// 对应店铺
	
	/**
	 * Read-only views over the image columns. Because insertable and updatable are false,
	 * assigning one changes nothing in the database; write the string field instead.
	 */
	private ResourcesSpaceData idcardPositivePhotoRes;
	private ResourcesSpaceData idcardReversePhotoRes;
	private ResourcesSpaceData photoRes;
	private ResourcesSpaceData blCertRes;
	private ResourcesSpaceData taxRegistrationCertRes;

	/**
	 * NotFound IGNORE turns a key with no matching resource row into null instead of an exception.
	 * In Hibernate it also makes the association load eagerly, so this lookup runs whenever the
	 * entity loads.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idcard_positive_photo", insertable = false, updatable = false)
	@NotFound(action=NotFoundAction.IGNORE)
	public ResourcesSpaceData getIdcardPositivePhotoRes() {
		return idcardPositivePhotoRes;
	}
	public void setIdcardPositivePhotoRes(ResourcesSpaceData idcardPositivePhotoRes) {
		this.idcardPositivePhotoRes = idcardPositivePhotoRes;
	}
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "idcard_reverse_photo", insertable = false, updatable = false)
	@NotFound(action=NotFoundAction.IGNORE)
	public ResourcesSpaceData getIdcardReversePhotoRes() {
		return idcardReversePhotoRes;
	}
	public void setIdcardReversePhotoRes(ResourcesSpaceData idcardReversePhotoRes) {
		this.idcardReversePhotoRes = idcardReversePhotoRes;
	}
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "photo", insertable = false, updatable = false)
	@NotFound(action=NotFoundAction.IGNORE)
	public ResourcesSpaceData getPhotoRes() {
		return photoRes;
	}
	public void setPhotoRes(ResourcesSpaceData photoRes) {
		this.photoRes = photoRes;
	}
	/**
	 * If the resource row behind bl_cert has been deleted, blCert still holds the key but this
	 * getter returns null.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "bl_cert", insertable = false, updatable = false)
	@NotFound(action=NotFoundAction.IGNORE)
	public ResourcesSpaceData getBlCertRes() {
		return blCertRes;
	}
	public void setBlCertRes(ResourcesSpaceData blCertRes) {
		this.blCertRes = blCertRes;
	}
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "tax_registration_cert", insertable = false, updatable = false)
	@NotFound(action=NotFoundAction.IGNORE)
	public ResourcesSpaceData getTaxRegistrationCertRes() {
		return taxRegistrationCertRes;
	}
	public void setTaxRegistrationCertRes(ResourcesSpaceData taxRegistrationCertRes) {
		this.taxRegistrationCertRes = taxRegistrationCertRes;
	}
	@Id
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * The company and place columns carry no validation annotations, so only their column lengths
	 * bound them.
	 */
	@Column(name = "company_name", length = 150)
	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	@Column(name = "province_name", length = 150)
	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	@Column(name = "city_name", length = 150)
	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	@Column(name = "area_name", length = 150)
	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	@Column(name = "province_code", length = 150)
	public String getProvinceCode() {
		return provinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		this.provinceCode = provinceCode;
	}

	@Column(name = "city_code", length = 150)
	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	@Column(name = "area_code", length = 150)
	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	/**
	 * Validation limits the address to 150 characters, which is tighter than the 500-wide column,
	 * so 150 is the effective maximum.
	 */
	@Column(name = "address", length = 500)
	@Length(max = 150)
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Nothing validates this value before it reaches the 13-character column.
	 */
	@Column(name = "mobile", length = 13)
	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Column(name = "bl_no", length = 100)
	public String getBlNo() {
		return blNo;
	}

	public void setBlNo(String blNo) {
		this.blNo = blNo;
	}

	@Column(name = "bl_province_name", length = 150)
	public String getBlProvinceName() {
		return blProvinceName;
	}

	public void setBlProvinceName(String blProvinceName) {
		this.blProvinceName = blProvinceName;
	}

	@Column(name = "bl_city_name", length = 150)
	public String getBlCityName() {
		return blCityName;
	}

	public void setBlCityName(String blCityName) {
		this.blCityName = blCityName;
	}

	@Column(name = "bl_area_name", length = 150)
	public String getBlAreaName() {
		return blAreaName;
	}

	public void setBlAreaName(String blAreaName) {
		this.blAreaName = blAreaName;
	}

	@Column(name = "bl_province_code", length = 150)
	public String getBlProvinceCode() {
		return blProvinceCode;
	}

	public void setBlProvinceCode(String blProvinceCode) {
		this.blProvinceCode = blProvinceCode;
	}

	@Column(name = "bl_city_code", length = 150)
	public String getBlCityCode() {
		return blCityCode;
	}

	public void setBlCityCode(String blCityCode) {
		this.blCityCode = blCityCode;
	}

	@Column(name = "bl_area_code", length = 150)
	public String getBlAreaCode() {
		return blAreaCode;
	}

	public void setBlAreaCode(String blAreaCode) {
		this.blAreaCode = blAreaCode;
	}

	@Column(name = "bl_start_time", length = 10)
	public Date getBlStartTime() {
		return blStartTime;
	}

	public void setBlStartTime(Date blStartTime) {
		this.blStartTime = blStartTime;
	}

	@Column(name = "bl_end_time", length = 10)
	public Date getBlEndTime() {
		return blEndTime;
	}

	public void setBlEndTime(Date blEndTime) {
		this.blEndTime = blEndTime;
	}

	/**
	 * JPA applies length only to string columns, so the 14 here does not set the capital's
	 * precision or scale.
	 */
	@Column(name = "registered_capital", length = 14)
	public BigDecimal getRegisteredCapital() {
		return registeredCapital;
	}

	public void setRegisteredCapital(BigDecimal registeredCapital) {
		this.registeredCapital = registeredCapital;
	}

	@Column(name = "setup_date", length = 10)
	public Date getSetupDate() {
		return setupDate;
	}

	public void setSetupDate(Date setupDate) {
		this.setupDate = setupDate;
	}

	/**
	 * The only field in this entity that validation requires, with at most 150 characters, even
	 * though the column itself accepts null.
	 */
	@NotNull
	@Column(name = "legal_name", length = 150)
	@Length(max = 150)
	public String getLegalName() {
		return legalName;
	}

	public void setLegalName(String legalName) {
		this.legalName = legalName;
	}

	/**
	 * Capped at 18 characters by both validation and the column.
	 */
	@Column(name = "legal_idcard", length = 18)
	@Length(max = 18)
	public String getLegalIdcard() {
		return legalIdcard;
	}

	public void setLegalIdcard(String legalIdcard) {
		this.legalIdcard = legalIdcard;
	}

	/**
	 * Write the key here rather than through getIdcardPositivePhotoRes, whose column is read-only.
	 */
	@Column(name = "idcard_positive_photo", nullable = true, length = 150)
	@Length(max = 150)
	public String getIdcardPositivePhoto() {
		return idcardPositivePhoto;
	}

	public void setIdcardPositivePhoto(String idcardPositivePhoto) {
		this.idcardPositivePhoto = idcardPositivePhoto;
	}

	@Column(name = "idcard_reverse_photo", nullable = true, length = 150)
	@Length(max = 150)
	public String getIdcardReversePhoto() {
		return idcardReversePhoto;
	}

	public void setIdcardReversePhoto(String idcardReversePhoto) {
		this.idcardReversePhoto = idcardReversePhoto;
	}

	@Column(name = "photo", length = 150)
	@Length(max = 150)
	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	@Column(name = "bl_cert", length = 150)
	public String getBlCert() {
		return blCert;
	}

	public void setBlCert(String blCert) {
		this.blCert = blCert;
	}
	/**
	 * The column holds up to 500 characters, and validation does not check the length.
	 */
	@Column(name = "scope_range", length = 500)
	public String getScopeRange() {
		return scopeRange;
	}

	public void setScopeRange(String scopeRange) {
		this.scopeRange = scopeRange;
	}
	@Column(name = "tax_registration_code", length = 150)
	public String getTaxRegistrationCode() {
		return taxRegistrationCode;
	}

	public void setTaxRegistrationCode(String taxRegistrationCode) {
		this.taxRegistrationCode = taxRegistrationCode;
	}

	@Column(name = "tax_registration_cert", length = 150)
	public String getTaxRegistrationCert() {
		return taxRegistrationCert;
	}

	public void setTaxRegistrationCert(String taxRegistrationCert) {
		this.taxRegistrationCert = taxRegistrationCert;
	}

	@MapsId
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id")
	@JSONField(serialize=false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

}
