/*
 * Maps jc_product_attr rows, each tying one product to its value for one attribute of its product
 * type. The product association owns product_id. productTypeId and proTypeAttrId are writable ids,
 * and their ProductType and ProductTypeAttr associations read the same columns lazily.
 * getAttrValueType is computed on each call, not stored. It reads through the lazy type-attribute
 * association, so it depends on that association being loadable.
 */
package com.cyvotra.product.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * 商品参数属性: the value a product gives one non-sale attribute of its type. attrVc is the text,
 * or the comma-separated value codes for a radio or checkbox attribute.
 */
@Entity
@Table(name = "jc_product_attr")
public class ProductAttr extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 编号 */
	private Integer id;
	/** 属性名称 */
	private String attrName;
	/** 属性值 (文本或属性值编码, 逗号分隔) */
	private String attrVc;
	/** 属性分组名称 */
	private String groupName;
	/** 商品类型id */
	private Integer productTypeId;
	/** 商品类型属性id */
	private Integer proTypeAttrId;
	/** 商品 */
	private Product product;
	/** 商品类型 */
	private ProductType productType;
	/** 商品类型属性 */
	private ProductTypeAttr productTypeAttr;

	/**
	 * Ids come from the jc_product_attr row of a JPA table generator, reserved ten at a time, so
	 * gaps between ids are possible.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_product_attr", pkColumnValue = "jc_product_attr", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_product_attr")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Length(max = 150)
	@Column(name = "attr_name", length = 150)
	public String getAttrName() {
		return attrName;
	}

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	/**
	 * The whole value, or the whole list of selected codes, must fit in 1000 characters. Both
	 * validation and the column enforce this limit.
	 */
	@Length(max = 1000)
	@Column(name = "attr_vc", length = 1000)
	public String getAttrVc() {
		return attrVc;
	}

	public void setAttrVc(String attrVc) {
		this.attrVc = attrVc;
	}

	@Length(max = 150)
	@Column(name = "group_name", length = 150)
	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * The writable copy of product_type_id. The productType association only reads it.
	 */
	@Digits(integer = 11, fraction = 0)
	@Column(name = "product_type_id")
	public Integer getProductTypeId() {
		return productTypeId;
	}

	public void setProductTypeId(Integer productTypeId) {
		this.productTypeId = productTypeId;
	}

	/**
	 * Setting this id is what links the type attribute. productTypeAttr and getAttrValueType show
	 * the new link only after the entity is reloaded.
	 */
	@Digits(integer = 11, fraction = 0)
	@Column(name = "pro_type_attr_id")
	public Integer getProTypeAttrId() {
		return proTypeAttrId;
	}

	public void setProTypeAttrId(Integer proTypeAttrId) {
		this.proTypeAttrId = proTypeAttrId;
	}

	/**
	 * Writes product_id; Product.productAttrs is mapped by it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_id")
	@JSONField(serialize = false)
	public Product getProduct() {
		// fastjson is told not to serialize this back-reference, so an attribute's JSON leaves out
		// its owning product.
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	/**
	 * Read-only and lazy. To change the type, set productTypeId.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_type_id", insertable = false, updatable = false)
	public ProductType getProductType() {
		return productType;
	}

	public void setProductType(ProductType productType) {
		this.productType = productType;
	}

	/**
	 * Read-only and lazy. It is not excluded from JSON, so serializing an attribute may trigger
	 * loading it, which needs an open session.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "pro_type_attr_id", insertable = false, updatable = false)
	public ProductTypeAttr getProductTypeAttr() {
		return productTypeAttr;
	}

	public void setProductTypeAttr(ProductTypeAttr productTypeAttr) {
		this.productTypeAttr = productTypeAttr;
	}

	/**
	 * 属性值类型: the valueType of the type attribute (ProductTypeAttr.VALUE_TYPE_*), null when the
	 * attribute is not linked.
	 */
	@Transient
	public Integer getAttrValueType() {
		// @Transient keeps JPA from mapping this as a column. For example, if the linked type
		// attribute has valueType 2, this returns 2; if nothing is linked, it returns null.
		// Calling it touches the lazy association.
		ProductTypeAttr typeAttr = getProductTypeAttr();
		return typeAttr == null ? null : typeAttr.getValueType();
	}
}
