package com.cyvotra.product.domain.vo.back;

import java.io.Serializable;

/**
 * A product's parameter attribute for display, copied from ProductAttr. For radio and checkbox
 * attributes attrVc is replaced by the names of the chosen values.
 */
public class ProductAttrVO implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer id;
	private String attrName;// 属性名称
	private String attrVc;// 属性值
	private String groupName;// 属性分组名称
	private Integer proTypeAttrId;// 商品类型属性id
	private Integer productTypeId;// 商品类型id
	private Integer attrValueType;// 属性值类型

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getAttrName() {
		return attrName;
	}
	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}
	public String getAttrVc() {
		return attrVc;
	}
	public void setAttrVc(String attrVc) {
		this.attrVc = attrVc;
	}
	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public Integer getProTypeAttrId() {
		return proTypeAttrId;
	}
	public void setProTypeAttrId(Integer proTypeAttrId) {
		this.proTypeAttrId = proTypeAttrId;
	}
	public Integer getProductTypeId() {
		return productTypeId;
	}
	public void setProductTypeId(Integer productTypeId) {
		this.productTypeId = productTypeId;
	}
	public Integer getAttrValueType() {
		return attrValueType;
	}
	public void setAttrValueType(Integer attrValueType) {
		this.attrValueType = attrValueType;
	}
}
