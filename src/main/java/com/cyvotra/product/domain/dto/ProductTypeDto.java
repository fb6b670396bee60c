/*
 * Read-only view of a product type filled from the entity. The constructors copy id, name and the
 * custom flag, turn newline-separated group names into one comma-separated string, and can attach
 * brand ids; since there are no setters, the getter constraints check the values taken from the
 * entity.
 */
package com.cyvotra.product.domain.dto;

import com.cyvotra.product.domain.ProductType;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraints.Length;

/**
 * 商品类型DTO
 */
public class ProductTypeDto{

	private Integer id;

	private String name;

	private Boolean custom;

	private String groupName;

	private Integer brandIds[];

	/**
	 * 构造函数
	 * 
	 * @param productType
	 *            商品类型
	 */
	public ProductTypeDto(ProductType productType) {
		this.id = productType.getId();
		this.custom = productType.getCustom();
		this.name = productType.getName();
		// A null or blank group name leaves groupName null; otherwise each "\n" becomes a comma,
		// e.g. "Size\nColor" gives "Size,Color", with the same length for the 255 limit.
		if (StringUtils.isNotBlank(productType.getGroupName()))
			this.groupName = productType.getGroupName().replace("\n", ",");
	}

	/**
	 * 构造函数
	 * 
	 * @param productType
	 *            商品类型
	 */
	public ProductTypeDto(ProductType productType, Integer[] brandIds) {
		this(productType);
		// Keeps the caller's array itself, so later changes to it show through getBrandIds.
		this.brandIds = brandIds;
	}

	public Integer getId() {
		return id;
	}

	@NotBlank
	@Length(max = 150)
	public String getName() {
		return name;
	}

	@NotNull
	public Boolean getCustom() {
		return custom;
	}

	@Length(max = 255)
	public String getGroupName() {
		return groupName;
	}

	public Integer[] getBrandIds() {
		return brandIds;
	}
}
