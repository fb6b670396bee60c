/*
 * Holds one value of a product-type attribute, linked to its attribute by attrId, with constraints
 * on the getters: attrValue must be non-blank and at most 150 characters, and attrId must be
 * present. Every other property may be null.
 */
package com.cyvotra.product.domain.dto;

import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

public class ProductTypeAttrValueDTO {

	private Integer id;

	private Short attrType;

	private String attrValue;
	
	private String attrCode;

	private Integer storeId;

	private Integer attrId;

	private Integer valueResourceId;
	
	@Digits(integer = 11, fraction = 0)
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Digits(integer = 11, fraction = 0)
	public Short getAttrType() {
		return attrType;
	}

	public void setAttrType(Short attrType) {
		this.attrType = attrType;
	}
	
	/**
	 * Rejects null, "" and whitespace-only strings such as "  "; a 151-character value fails the
	 * length check.
	 */
	@NotBlank
	@Length(max = 150)
	public String getAttrValue() {
		return attrValue;
	}

	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}
	
	/**
	 * attrCode has no constraint, so it accepts any string or null.
	 */
	public String getAttrCode() {
		return attrCode;
	}

	public void setAttrCode(String attrCode) {
		this.attrCode = attrCode;
	}
	
	@Digits(integer = 11, fraction = 0)
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
	
	@NotNull
	@Digits(integer = 11, fraction = 0)
	public Integer getAttrId() {
		return attrId;
	}

	public void setAttrId(Integer attrId) {
		this.attrId = attrId;
	}
	
	@Digits(integer = 11, fraction = 0)
	public Integer getValueResourceId() {
		return valueResourceId;
	}

	public void setValueResourceId(Integer valueResourceId) {
		this.valueResourceId = valueResourceId;
	}
}
