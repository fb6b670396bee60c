/*
 * Maps one row of jc_store_address, one address of one store, tagged with its addressType and
 * whether it is the default. Only the receiving type has a constant here. JPA maps the columns
 * through the getters and assigns the id from a table generator.
 */
package com.cyvotra.store.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseStore;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 店铺地址: the addresses a store ships goods from and takes returned goods back at.
 */
@Entity
@Table(name = "jc_store_address")
public class StoreAddress extends AbstractDomain<Integer> implements IBaseStore, Serializable {

	private static final long serialVersionUID = 1L;

	/** 地址类型: 收货地址(退货寄回) */
	public static final Short Address_Type_Receive = 2;

	private Integer id;
	/** 店铺id */
	private Integer storeId;
	/** 地址类型 1 发货地址 2 收货地址 */
	private Short addressType;
	/** 是否默认地址 */
	private Boolean isDefault;
	/** 联系人 */
	private String customerName;
	/** 联系电话 */
	private String tel;
	/** 邮政编码 */
	private String postCode;
	/** 地区编码 */
	private String areaCode;
	/** 详细地址 */
	private String fullAddress;

	/**
	 * Ids are handed out from the generator table in blocks of ten, so gaps between them are
	 * normal.
	 */
	@Override
	@Id
	@TableGenerator(name = "jc_store_address", pkColumnValue = "jc_store_address", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_address")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Implements IBaseStore, so code typed against that interface can read which store owns the
	 * address.
	 */
	@Override
	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	/**
	 * Short is boxed, so compare against Address_Type_Receive with equals rather than ==.
	 */
	@Column(name = "address_type")
	public Short getAddressType() {
		return addressType;
	}

	public void setAddressType(Short addressType) {
		this.addressType = addressType;
	}

	/**
	 * Boxed Boolean: a NULL column loads as null, which is neither true nor false, so callers must
	 * handle it.
	 */
	@Column(name = "is_default")
	public Boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}

	@Column(name = "customer_name", length = 150)
	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	@Column(name = "tel", length = 50)
	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	@Column(name = "post_code", length = 20)
	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	@Column(name = "area_code", length = 50)
	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	@Column(name = "full_address", length = 500)
	public String getFullAddress() {
		return fullAddress;
	}

	public void setFullAddress(String fullAddress) {
		this.fullAddress = fullAddress;
	}
}
