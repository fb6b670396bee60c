/*
 * Converts a product type attribute entity into a read-only view, optionally with its raw value
 * text and its list of value options. Every constructor chains to the single-argument one, which
 * copies the entity's fields, and then sets attrValues, valueList or both. getValueIds extracts
 * the option ids. There are no setters, so a view changes only by building a new one.
 */
package com.cyvotra.product.domain.dto;

import com.cyvotra.product.domain.ProductTypeAttr;
import com.cyvotra.product.domain.ProductTypeAttrValue;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraints.Length;

public class ProductTypeAttrDto {
    /**
     * 平台级别属性
     */
    public static final short ATTRTYPE_PLATFORM = 1;
    /**
     * 店铺级别属性
     */
    public static final short ATTRTYPE_STORE = 2;

    //商品类型属性
    private Integer id;// 非空 主键
    private String name;// 非空 名称
    private String attrGroupName;// 非空 属性组名字
    private Boolean isSaleAttr;// 非空 是sku属性   0 不是   1   是
    private Boolean required;// 非空 是否必填
    private Boolean custom;// 非空 是否自定义 0 不是   1   是
    private Integer valueType;// 非空 值类型   0 单值   1  多值
    private Short attrType;//属性类型（平台级，店铺级）
    private Integer sortNum;// 非空 排序
    private String remark;// 非空 说明
    private Integer typeId;// 非空 商品类型id
    private String attrValues;// 属性值集合
    private Integer storeId; //店铺id

    //商品类型属性值
    private List<ProductTypeAttrValue> valueList;// 属性值选项集合

    //标准化对象转换
    public ProductTypeAttrDto(ProductTypeAttr typeAttr) {
        // Copies each entity field as is except the group name, which is taken only when not
        // blank, so a blank or null name leaves attrGroupName null.
        this.id = typeAttr.getId();
        this.name = typeAttr.getName();
        // Only line feeds are replaced: "Basic\nSize" becomes "Basic,Size", while "A\r\nB" becomes
        // "A\r,B".
        if (StringUtils.isNotBlank(typeAttr.getAttrGroupName()))
            this.attrGroupName = typeAttr.getAttrGroupName().replace("\n", ",");//名字用逗号分隔开
        this.isSaleAttr = typeAttr.getIsSaleAttr();
        this.required = typeAttr.getRequired();
        this.custom = typeAttr.getCustom();
        this.valueType = typeAttr.getValueType();
        this.sortNum = typeAttr.getSortNum();
        this.remark = typeAttr.getRemark();
        this.typeId = typeAttr.getTypeId();
        this.attrType = typeAttr.getAttrType();
        this.storeId = typeAttr.getStoreId();
    }

    /**
     * Adds the raw attribute value text; valueList stays null, so getValueIds returns an empty
     * list.
     */
    public ProductTypeAttrDto(ProductTypeAttr typeAttr, String attrValues) {
        this(typeAttr);
        this.attrValues = attrValues;
    }

    public ProductTypeAttrDto(ProductTypeAttr typeAttr, List<ProductTypeAttrValue> valueList){
        this(typeAttr);
        this.valueList = valueList;
    }

    public ProductTypeAttrDto(ProductTypeAttr typeAttr, @Length(max = 155) String attrValues, List<ProductTypeAttrValue> valueList) {
        this(typeAttr);
        this.attrValues = attrValues;
        this.valueList = valueList;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAttrGroupName() {
        return attrGroupName;
    }

    public Boolean getIsSaleAttr() {
        return isSaleAttr;
    }

    public Boolean getRequired() {
        return required;
    }

    public Boolean getCustom() {
        return custom;
    }

    public Integer getValueType() {
        return valueType;
    }

    public Integer getSortNum() {
        return sortNum;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public Integer getStoreId() {
        return storeId;
    }

    public Short getAttrType() {
        return attrType;
    }

    public String getAttrValues() {
        return attrValues;
    }

    public List<ProductTypeAttrValue> getValueList() {
        return valueList;
    }

    /**
     * 返回属性值id集合
     *
     * @return 属性值id集合，无属性值时为空集合
     */
    public List<Integer> getValueIds() {
        // Builds a new list on each call, in option order, skipping options whose id is null and
        // keeping duplicates; options with ids 3, null and 7 give [3, 7].
        List<Integer> ids = new ArrayList<Integer>();
        List<ProductTypeAttrValue> attrValues = getValueList();
        // A null option list yields an empty list rather than null, so callers can iterate without
        // a check.
        if (attrValues == null)
            return ids;
        ProductTypeAttrValue attrValue = null;
        Integer valueId = null;
        for (int i = 0; i < attrValues.size(); i++) {
            attrValue = attrValues.get(i);
            valueId = attrValue.getId();
            if (valueId != null)
                ids.add(valueId);
        }
        return ids;
    }

}
