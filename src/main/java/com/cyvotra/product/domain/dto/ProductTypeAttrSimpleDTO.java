/*
 * Carries one product-type attribute as flat bean properties plus a list of its value DTOs, with
 * Bean Validation constraints placed on the getters, so a validator checks what those getters
 * return. Null passes every constraint here except @NotBlank on name and @NotNull on typeId, since
 * @Digits and @Length accept null.
 */
package com.cyvotra.product.domain.dto;

import java.util.List;

import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

public class ProductTypeAttrSimpleDTO {

	private Integer id;
	
	private String name;
	
	private String attrGroupName;
	
	private String attrValues;
	
	private Integer valueType;
	
	private Integer storeId;
	
	private Integer typeId;

	private List<ProductTypeAttrValueDTO> attrValueList;
	
	@Digits(integer = 11, fraction = 0)
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}

	@NotBlank
	@Length(max = 150)
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	@Length(max = 150)
	public String getAttrGroupName() {
		return attrGroupName;
	}
	public void setAttrGroupName(String attrGroupName) {
		this.attrGroupName = attrGroupName;
	}
	
	@Length(max = 150)
	public String getAttrValues() {
		return attrValues;
	}
	public void setAttrValues(String attrValues) {
		this.attrValues = attrValues;
	}

	/**
	 * At most six integer digits and no fraction: 999999 passes, 1000000 fails.
	 */
	@Digits(integer = 6, fraction = 0)
	public Integer getValueType() {
		return valueType;
	}
	public void setValueType(Integer valueType) {
		this.valueType = valueType;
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
	public Integer getTypeId() {
		return typeId;
	}
	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}
	
	public List<ProductTypeAttrValueDTO> getAttrValueList() {
		return attrValueList;
	}
	public void setAttrValueList(List<ProductTypeAttrValueDTO> attrValueList) {
		this.attrValueList = attrValueList;
	}
}
