/*
 * Maps jc_product_sku_attr rows, one per sale-attribute value a product offers. Here product_id is
 * written through the product association, and productId is a read-only mirror of it. The type and
 * image ids work the other way round. productTypeId, productTypeAttrId and valueResourceId are
 * writable, and their associations read the same columns. The product, type and type-attribute
 * links are left out of fastjson output, but the value image is not.
 */
package com.cyvotra.product.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.resource.domain.ResourcesSpaceData;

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
import javax.validation.constraints.Digits;

import org.hibernate.validator.constraints.Length;

/**
 * 商品销售属性: one sale-attribute value a product offers (e.g. colour "Red"). A SKU's
 * saleAttrCode joins the attrValueCode of its values with "-".
 */
@Entity
@Table(name = "jc_product_sku_attr")
public class ProductSkuAttr extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 编号 */
	private Integer id;
	/** 属性名称 */
	private String attrName;
	/** 属性值编码 */
	private String attrValueCode;
	/** 属性值名称 */
	private String attrValueName;
	/** 属性分组名称 */
	private String groupName;
	/** 商品id (read-only copy of product_id) */
	private Integer productId;
	/** 商品类型id */
	private Integer productTypeId;
	/** 商品类型属性id */
	private Integer productTypeAttrId;
	/** 属性值图片资源id */
	private Integer valueResourceId;
	/** 商品 */
	private Product product;
	/** 商品类型 */
	private ProductType productType;
	/** 商品类型属性 */
	private ProductTypeAttr productTypeAttr;
	/** 属性值图片资源 */
	private ResourcesSpaceData resourceData;

	/**
	 * Ids come from the jc_product_sku_attr row of a table generator, reserved ten at a time, so
	 * gaps are possible.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_product_sku_attr", pkColumnValue = "jc_product_sku_attr", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_product_sku_attr")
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
	 * No validation annotation sets a limit here, so only the 50-character column bounds the code.
	 * An over-long code fails at the database, not at validation.
	 */
	@Column(name = "attr_value_code", length = 50)
	public String getAttrValueCode() {
		return attrValueCode;
	}

	public void setAttrValueCode(String attrValueCode) {
		this.attrValueCode = attrValueCode;
	}

	@Length(max = 150)
	@Column(name = "attr_value_name", length = 150)
	public String getAttrValueName() {
		return attrValueName;
	}

	public void setAttrValueName(String attrValueName) {
		this.attrValueName = attrValueName;
	}

	/**
	 * Optional, capped at 150 characters.
	 */
	@Length(max = 150)
	@Column(name = "group_name", length = 150)
	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * Read-only: product_id is written through the product association.
	 */
	@Column(name = "product_id", insertable = false, updatable = false)
	public Integer getProductId() {
		// Hibernate fills this only when the row is loaded. A new entity that has just been given
		// a product keeps null here until it is reloaded.
		return productId;
	}

	/**
	 * Setting this has no effect on what is stored.
	 */
	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	/**
	 * The writable copy of product_type_id. The productType association reads it.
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
	 * Setting this id links the type attribute. The productTypeAttr association shows it after a
	 * reload.
	 */
	@Digits(integer = 11, fraction = 0)
	@Column(name = "product_type_attr_id")
	public Integer getProductTypeAttrId() {
		return productTypeAttrId;
	}

	public void setProductTypeAttrId(Integer productTypeAttrId) {
		this.productTypeAttrId = productTypeAttrId;
	}

	/**
	 * The only mapping that writes value_resource_id. resourceData reads the same column.
	 */
	@Digits(integer = 11, fraction = 0)
	@Column(name = "value_resource_id")
	public Integer getValueResourceId() {
		return valueResourceId;
	}

	public void setValueResourceId(Integer valueResourceId) {
		this.valueResourceId = valueResourceId;
	}

	/**
	 * Writes product_id; Product.skuAttrs is mapped by it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_id")
	@JSONField(serialize = false)
	public Product getProduct() {
		// Hidden from fastjson, so a SKU attribute's JSON does not include its product.
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	/**
	 * Read-only, lazy and hidden from JSON. Change it through productTypeId.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_type_id", insertable = false, updatable = false)
	@JSONField(serialize = false)
	public ProductType getProductType() {
		return productType;
	}

	public void setProductType(ProductType productType) {
		this.productType = productType;
	}

	/**
	 * Read-only, lazy and hidden from JSON. Change it through productTypeAttrId.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_type_attr_id", insertable = false, updatable = false)
	@JSONField(serialize = false)
	public ProductTypeAttr getProductTypeAttr() {
		return productTypeAttr;
	}

	public void setProductTypeAttr(ProductTypeAttr productTypeAttr) {
		this.productTypeAttr = productTypeAttr;
	}

	/**
	 * Read-only and lazy, but, unlike the other associations here, included in JSON. Serializing a
	 * SKU attribute reads the image resource, which needs an open session if it is not loaded yet.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "value_resource_id", insertable = false, updatable = false)
	public ResourcesSpaceData getResourceData() {
		return resourceData;
	}

	public void setResourceData(ResourcesSpaceData resourceData) {
		this.resourceData = resourceData;
	}
}
