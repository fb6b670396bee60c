/*
 * Builds an attribute view together with its set of values. The convertAndSetValue overloads and
 * addValue turn domain attribute values or SKU attributes into ProductTypeAttrValueVO entries in
 * attrValueSet, and each returns this so calls can be chained. All four convertAndSetValue
 * overloads end in the list form, with the shorter ones supplying isChecked false and no resource
 * data. compareTo orders attribute views by id.
 */
package com.cyvotra.product.domain.vo.back;

import com.cyvotra.common.util.MyBeanUtils;
import com.cyvotra.product.domain.ProductSkuAttr;
import com.cyvotra.product.domain.ProductTypeAttrValue;
import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 用于构建属性、属性值对象
 */
public class ProductTypeAttrVO implements Comparable<ProductTypeAttrVO>, Serializable  {
	private static final long serialVersionUID = -3569212272707585073L;
	/**
	 * These public keys are not read by this class itself.
	 */
	public static final String CONSTANT_SALEATTRS = "saleAttrs";// 销售属性
	public static final String CONSTANT_NSALEATTRS = "nsaleAttrs";// 非销售属性
	public static final String CONSTANT_ATTRS = "attrs";// 不分销售属性和非销售属性
	public static final String CONSTANT_ATTR_NANE = "attrName";// 属性名称
	public static final String CONSTANT_ATTR_GROUPNAME = "attrGroupName";// 属性分组名称
	public static final String CONSTANT_ATTR_DEFAULT_GROUPNAME = "其它";// 默认属性分组名称
	public static final String CONSTANT_PRODUCT_TYPE = "productType";// 类型
	
	private Integer id;

    private Boolean custom;
    private Boolean required;
    private Boolean isSaleAttr;
    private String name;
	private String remark;
    private Short attrType;
    private String attrGroupName;
    private Integer valueType;
    private Integer typeId;
	private Integer storeId;

    /**
     * Starts as an empty TreeSet, so added values are ordered and deduplicated by
     * ProductTypeAttrValueVO's own comparison. That comparison decides whether two values with
     * equal fields are both kept.
     */
    private Set<ProductTypeAttrValueVO> attrValueSet = new TreeSet<ProductTypeAttrValueVO>();

    /**
     * 转换并在属性值列表设置值
     * @param value
     * @return
     */
    public ProductTypeAttrVO convertAndSetValue(ProductTypeAttrValue value) {
        if (value == null) {
            return this;
        }
        return convertAndSetValue(value, false, null);
    }
    
    /**
     * 转换并在属性值列表设置值,按isChecked设置属性值选中状态
     * @param value
     * @return
     */
    public ProductTypeAttrVO convertAndSetValue(ProductTypeAttrValue value, boolean isChecked, ResourcesSpaceData resources) {
		if (value == null)
			return this;
		// Wraps the single value in a one-element list so the list overload does the copying.
		return convertAndSetValue(Arrays.asList(value), isChecked, resources);
	}

	/**
	 * 转换并在属性值数组设置值
	 * @param valueList
	 * @return ProductTypeAttrVO
	 */
    public ProductTypeAttrVO convertAndSetValue(List<ProductTypeAttrValue> valueList) {
        if (valueList == null) {
            return this;
        }
        return convertAndSetValue(valueList, false, null);
    }
    
    /**
	 * 转换并在属性值数组设置值,按isChecked设置属性值选中状态
	 * @param valueList
	 * @return ProductTypeAttrVO
	 */
	public ProductTypeAttrVO convertAndSetValue(List<ProductTypeAttrValue> valueList, boolean isChecked, ResourcesSpaceData resources) {
		// Null or empty input leaves the set unchanged and still returns this.
		if (valueList == null || valueList.size() == 0)
			return this;

		ProductTypeAttrValueVO valueVO = null;
		for (ProductTypeAttrValue value : valueList) {
			// A fresh object for each element keeps every added entry distinct. The same isChecked
			// flag and resources object are applied to every value in the list.
			valueVO = new ProductTypeAttrValueVO();
			MyBeanUtils.copyProperties(value, valueVO);
			
			valueVO.setIsChecked(isChecked);// 表示属性选中状态
			valueVO.setResourceData(resources);
			// Adds through the getter, so a set supplied by setAttrValueSet receives the values.
			// If that set is null, this throws NullPointerException.
			this.getAttrValueSet().add(valueVO);
		}
		return this;
	}

    /**
     * 由ProductSkuAttr添加销售属性值,并设为选中状态
     * @param skuAttr
     * @return ProductTypeAttrVO
     */
    public ProductTypeAttrVO addValue(ProductSkuAttr skuAttr) {
    	if(skuAttr == null)
    		return this;
    	
    	// Unlike convertAndSetValue, the value is always marked checked and no resource data is
    	// attached.
    	ProductTypeAttrValueVO vo = new ProductTypeAttrValueVO();
    	MyBeanUtils.copyProperties(skuAttr, vo);
    	vo.setIsChecked(true);
    	
    	this.getAttrValueSet().add(vo);
    	return this;
    }

	@Override
	public int compareTo(ProductTypeAttrVO o) {
		// 排序：递增
		Integer from = this.getId();
		Integer to = o.getId();
		// Returns 1 only when this id is strictly greater and -1 otherwise, never 0. For example,
		// ids 5 and 3 give 1, 3 and 5 give -1, and 4 and 4 give -1. A null id on either side
		// throws NullPointerException on unboxing.
		return from >= to && from.intValue() != to.intValue() ? 1 : -1;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Boolean getCustom() {
		return custom;
	}

	public void setCustom(Boolean custom) {
		this.custom = custom;
	}

	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public Boolean getIsSaleAttr() {
		return isSaleAttr;
	}

	public void setIsSaleAttr(Boolean isSaleAttr) {
		this.isSaleAttr = isSaleAttr;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Short getAttrType() {
		return attrType;
	}

	public void setAttrType(Short attrType) {
		this.attrType = attrType;
	}

	public String getAttrGroupName() {
		return attrGroupName;
	}

	public void setAttrGroupName(String attrGroupName) {
		this.attrGroupName = attrGroupName;
	}

	public Integer getValueType() {
		return valueType;
	}

	public void setValueType(Integer valueType) {
		this.valueType = valueType;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	public Set<ProductTypeAttrValueVO> getAttrValueSet() {
		return attrValueSet;
	}

	/**
	 * Replaces the set outright, so values added earlier through the convert methods stay in the
	 * old set.
	 */
	public void setAttrValueSet(Set<ProductTypeAttrValueVO> attrValueSet) {
		this.attrValueSet = attrValueSet;
	} 
    
    
}
