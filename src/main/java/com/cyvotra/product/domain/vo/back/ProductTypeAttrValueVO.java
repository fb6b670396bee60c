package com.cyvotra.product.domain.vo.back;

import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.io.Serializable;
import java.util.Comparator;

/**
 * 属性值对象 of ProductTypeAttrVO: a type attribute value (copied from ProductTypeAttrValue, or
 * from a ProductSkuAttr), whether the product has chosen it, and its image.
 */
public class ProductTypeAttrValueVO implements Comparable<ProductTypeAttrValueVO>, Serializable {
	private static final long serialVersionUID = 1L;

	private static final Comparator<ProductTypeAttrValueVO> ORDER = Comparator
			.comparing(ProductTypeAttrValueVO::getId, Comparator.nullsLast(Comparator.<Integer>naturalOrder()))
			.thenComparing(ProductTypeAttrValueVO::code, Comparator.nullsLast(Comparator.<String>naturalOrder()));

	private Integer id;
	private String attrValue;// 属性值
	private String attrCode;// 属性值编码
	private Short attrType;// 属性值级别
	private Integer storeId;// 店铺id
	private String attrValueCode;// 销售属性值编码 (from ProductSkuAttr)
	private String attrValueName;// 销售属性值名称 (from ProductSkuAttr)
	private Boolean isChecked;// 是否选中
	private ResourcesSpaceData resourceData;// 属性值图片

	/**
	 * Ascending by id, then by code. The same value compares equal, so a TreeSet keeps the copy
	 * added first: ProductServiceImpl adds the product's chosen (checked) values before all values
	 * of the attribute.
	 */
	@Override
	public int compareTo(ProductTypeAttrValueVO o) {
		return ORDER.compare(this, o);
	}

	private String code() {
		return attrCode != null ? attrCode : attrValueCode;
	}

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getAttrValue() {
		return attrValue;
	}
	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}
	public String getAttrCode() {
		return attrCode;
	}
	public void setAttrCode(String attrCode) {
		this.attrCode = attrCode;
	}
	public Short getAttrType() {
		return attrType;
	}
	public void setAttrType(Short attrType) {
		this.attrType = attrType;
	}
	public Integer getStoreId() {
		return storeId;
	}
	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}
	public String getAttrValueCode() {
		return attrValueCode;
	}
	public void setAttrValueCode(String attrValueCode) {
		this.attrValueCode = attrValueCode;
	}
	public String getAttrValueName() {
		return attrValueName;
	}
	public void setAttrValueName(String attrValueName) {
		this.attrValueName = attrValueName;
	}
	public Boolean getIsChecked() {
		return isChecked;
	}
	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}
	public ResourcesSpaceData getResourceData() {
		return resourceData;
	}
	public void setResourceData(ResourcesSpaceData resourceData) {
		this.resourceData = resourceData;
	}
}
