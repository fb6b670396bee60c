/*
 * Holds one delivery address of a member as a JPA entity mapped to jc_member_address, with
 * bean-validation limits on the fields a user types in. Each region level is stored twice, as a
 * display name and as a code, and of the three codes only the area code is required.
 * getFullAddress joins the names and the detailed address into one display string. It is marked
 * transient, so it is never written to a column.
 */
package com.cyvotra.member.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraints.Length;

/**
 * 会员收货地址. Each region is kept as a name and a code, like StoreInfo; at most one address of a
 * member is the default one (MemberAddressDao.updateDefault clears the others).
 */
@Entity
@Table(name = "jc_member_address")
public class MemberAddress extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 会员id */
	private Integer memberId;
	/** 收货人 */
	private String customerName;
	/** 联系电话 */
	private String tel;
	/** 邮政编码 */
	private String postCode;
	/** 省名称 */
	private String provinceName;
	/** 市名称 */
	private String cityName;
	/** 区县名称 */
	private String areaName;
	/** 省编码 */
	private String provinceCode;
	/** 市编码 (freight templates are matched on it) */
	private String cityCode;
	/** 区县编码 */
	private String areaCode;
	/** 详细地址 */
	private String address;
	/** 是否默认地址 */
	private Boolean isDefault;

	/**
	 * Ids come from the jc_member_address row of the JPA generator table and are reserved ten at a
	 * time, so ids can jump after a restart.
	 */
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_member_address", pkColumnValue = "jc_member_address", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_member_address")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Required both by validation and by the column; only the raw member id is mapped, with no
	 * association object to the member.
	 */
	@NotNull
	@Column(name = "member_id", nullable = false)
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	@NotBlank
	@Length(max = 50)
	@Column(name = "customer_name", nullable = false, length = 50)
	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	/**
	 * Checked only for being non-blank and at most 30 characters long; the format of the number is
	 * not validated here.
	 */
	@NotBlank
	@Length(max = 30)
	@Column(name = "tel", nullable = false, length = 30)
	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	@Length(max = 10)
	@Column(name = "post_code", length = 10)
	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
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

	/**
	 * This is the only region field that must be non-blank, so an address that has names but an
	 * empty area code fails validation.
	 */
	@NotBlank
	@Column(name = "area_code", nullable = false, length = 150)
	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	@NotBlank
	@Length(max = 255)
	@Column(name = "address", nullable = false, length = 255)
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Must be set explicitly before saving; a null flag fails validation instead of defaulting to
	 * false.
	 */
	@NotNull
	@Column(name = "is_default", nullable = false)
	public Boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * 完整地址: province, city and area names followed by the detailed address; missing parts
	 * are skipped. Orders copy it as their delivery address.
	 */
	@Transient
	public String getFullAddress() {
		// The parts are appended with no separator between them.
		StringBuilder full = new StringBuilder();
		for (String part : new String[] { provinceName, cityName, areaName, address }) {
			// isNotBlank skips null, empty and whitespace-only parts; for example, provinceName
			// "P", cityName null, areaName " " and address "D" give "PD".
			if (StringUtils.isNotBlank(part)) {
				full.append(part);
			}
		}
		// When all four parts are blank, the result is an empty string, not null.
		return full.toString();
	}
}
