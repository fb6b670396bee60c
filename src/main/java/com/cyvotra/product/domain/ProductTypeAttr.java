package com.cyvotra.product.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractSortDomain;
import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.store.domain.Store;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;

import org.hibernate.annotations.Where;
import org.hibernate.validator.constraints.Length;

/**
 * 商品类型属性: a sale (SKU) or parameter attribute of a product type, defined by the platform for
 * every store or by one store, with its selectable values.
 */
@Entity
@Table(name = "jc_product_type_attr")
public class ProductTypeAttr extends AbstractSortDomain<Integer> implements Serializable, IBaseStore {

	private static final long serialVersionUID = 1L;

	/** 平台级属性 (same value as ProductTypeAttrDto.ATTRTYPE_PLATFORM) */
	public static final Short PLATFORM = 1;
	/** 店铺级属性 (same value as ProductTypeAttrDto.ATTRTYPE_STORE) */
	public static final Short STORE = 2;
	/** 值类型: 文本 */
	public static final Integer VALUE_TYPE_TEXT = 1;
	/** 值类型: 单选 (attrVc holds one value code) */
	public static final Integer VALUE_TYPE_RADIO = 2;
	/** 值类型: 多选 (attrVc holds comma-separated value codes) */
	public static final Integer VALUE_TYPE_CHECKBOX = 3;

	/** 编号 */
	private Integer id;
	/** 属性名称 */
	private String name;
	/** 属性分组名称 */
	private String attrGroupName;
	/** 属性级别: PLATFORM / STORE */
	private Short attrType;
	/** 是否销售属性 */
	private Boolean isSaleAttr;
	/** 是否必填 */
	private Boolean required;
	/** 是否自定义 */
	private Boolean custom;
	/** 说明 */
	private String remark;
	/** 值类型: VALUE_TYPE_* */
	private Integer valueType;
	/** 店铺id */
	private Integer storeId;
	/** 商品类型id */
	private Integer typeId;
	/** 店铺 */
	private Store store;
	/** 商品类型 */
	private ProductType type;
	/** 属性值 */
	private List<ProductTypeAttrValue> attrValueList;

	/**
	 * Points each value at this attribute and appends it, so saving the attribute saves them.
	 */
	public ProductTypeAttr addAttrValueList(List<ProductTypeAttrValue> values) {
		if (getAttrValueList() == null) {
			setAttrValueList(new ArrayList<ProductTypeAttrValue>());
		}
		for (ProductTypeAttrValue value : values) {
			value.setAttr(this);
			getAttrValueList().add(value);
		}
		return this;
	}

	/**
	 * The ids of the values, in list order, as a new modifiable list (empty without values).
	 */
	public List<Integer> attrValueIds() {
		List<Integer> ids = new ArrayList<Integer>();
		if (getAttrValueList() != null) {
			for (ProductTypeAttrValue value : getAttrValueList()) {
				ids.add(value.getId());
			}
		}
		return ids;
	}

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_product_type_attr", pkColumnValue = "jc_product_type_attr", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_product_type_attr")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@NotBlank
	@Length(max = 150)
	@Column(name = "attr_name", nullable = false, length = 150)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Length(max = 150)
	@Column(name = "attr_group_name", length = 150)
	public String getAttrGroupName() {
		return attrGroupName;
	}

	public void setAttrGroupName(String attrGroupName) {
		this.attrGroupName = attrGroupName;
	}

	@Column(name = "attr_type", length = 6)
	public Short getAttrType() {
		return attrType;
	}

	public void setAttrType(Short attrType) {
		this.attrType = attrType;
	}

	@Column(name = "is_sale_attr")
	public Boolean getIsSaleAttr() {
		return isSaleAttr;
	}

	public void setIsSaleAttr(Boolean isSaleAttr) {
		this.isSaleAttr = isSaleAttr;
	}

	@Column(name = "is_required")
	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	@Column(name = "is_custom")
	public Boolean getCustom() {
		return custom;
	}

	public void setCustom(Boolean custom) {
		this.custom = custom;
	}

	@Length(max = 255)
	@Column(name = "remark", length = 255)
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Digits(integer = 6, fraction = 0)
	@Column(name = "value_type", length = 6)
	public Integer getValueType() {
		return valueType;
	}

	public void setValueType(Integer valueType) {
		this.valueType = valueType;
	}

	@Override
	@Digits(integer = 11, fraction = 0)
	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	@Digits(integer = 11, fraction = 0)
	@Column(name = "type_id")
	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	@JSONField(serialize = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	/**
	 * Read-only: type_id is written through typeId. ProductType.typeAttrList is mapped by it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "type_id", insertable = false, updatable = false)
	@JSONField(serialize = false)
	public ProductType getType() {
		return type;
	}

	public void setType(ProductType type) {
		this.type = type;
	}

	/**
	 * Undeleted values. Persist cascades to new values; there is no orphan removal, since callers
	 * drop entries from the loaded list only to filter what they return.
	 */
	@OneToMany(mappedBy = "attr", cascade = CascadeType.PERSIST)
	@Where(clause = " deleted_flag=0 ")
	public List<ProductTypeAttrValue> getAttrValueList() {
		return attrValueList;
	}

	public void setAttrValueList(List<ProductTypeAttrValue> attrValueList) {
		this.attrValueList = attrValueList;
	}
}
