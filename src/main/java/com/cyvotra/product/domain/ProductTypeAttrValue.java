/*
 * Maps jc_product_type_attr_value as a JPA entity holding one value of a ProductTypeAttr: its
 * code, display text, level, owning store and an optional image resource id. This side owns the
 * attr_id foreign key, so setting attr is what links a value to its attribute.
 * ProductTypeAttr.addAttrValueList sets attr on each value before the cascading persist. getGuid
 * supplies random numeric codes from one shared SecureRandom.
 */
package com.cyvotra.product.domain;

import com.alibaba.fastjson.annotation.JSONField;
import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.security.SecureRandom;
import java.util.Random;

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
 * 商品类型属性值: one selectable value of a type attribute, identified across products by its
 * random numeric attrCode.
 */
@Entity
@Table(name = "jc_product_type_attr_value")
public class ProductTypeAttrValue extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * One SecureRandom is shared by every getGuid call; SecureRandom is thread-safe, so concurrent
	 * callers need no lock.
	 */
	private static final Random RANDOM = new SecureRandom();

	/** 编号 */
	private Integer id;
	/** 属性值编码 */
	private String attrCode;
	/** 属性值 */
	private String attrValue;
	/** 属性值级别: ProductTypeAttr.PLATFORM / STORE */
	private Short attrType;
	/** 店铺id */
	private Integer storeId;
	/** 属性值图片资源id */
	private Integer valueResourceId;
	/** 所属属性 */
	private ProductTypeAttr attr;

	/**
	 * 生成属性值编码: a random number of len digits, e.g. 8 digits give 10000000..99999999. Null
	 * when len is not between 1 and 9 (the result would not fit an Integer).
	 */
	public static Integer getGuid(int len) {
		if (len < 1 || len > 9) {
			return null;
		}
		// The loop makes min equal to 10 to the power len-1; for len 3 it runs twice, giving 100,
		// and for len 1 it does not run, leaving 1.
		int min = 1;
		for (int i = 1; i < len; i++) {
			min = min * 10;
		}
		// nextInt(min * 9) yields 0 to 9*min-1, so the sum lies in min..10*min-1; for len 3 that
		// is 100..999. With len 9, min*9 is 900,000,000, which still fits an int. Nothing here
		// checks that the code has not been returned before.
		return min + RANDOM.nextInt(min * 9);
	}

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_product_type_attr_value", pkColumnValue = "jc_product_type_attr_value", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_product_type_attr_value")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * getGuid returns an Integer, so its result must be turned into a String to be stored in this
	 * 50-character column.
	 */
	@Column(name = "attr_code", length = 50)
	public String getAttrCode() {
		return attrCode;
	}

	public void setAttrCode(String attrCode) {
		this.attrCode = attrCode;
	}

	@Length(max = 150)
	@Column(name = "attr_value", length = 150)
	public String getAttrValue() {
		return attrValue;
	}

	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}

	@Column(name = "attr_type", length = 6)
	public Short getAttrType() {
		return attrType;
	}

	public void setAttrType(Short attrType) {
		this.attrType = attrType;
	}

	@Digits(integer = 11, fraction = 0)
	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	@Digits(integer = 11, fraction = 0)
	@Column(name = "value_resource_id")
	public Integer getValueResourceId() {
		return valueResourceId;
	}

	public void setValueResourceId(Integer valueResourceId) {
		this.valueResourceId = valueResourceId;
	}

	/**
	 * Writes attr_id; ProductTypeAttr.attrValueList is mapped by it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "attr_id")
	@JSONField(serialize = false)
	public ProductTypeAttr getAttr() {
		return attr;
	}

	public void setAttr(ProductTypeAttr attr) {
		this.attr = attr;
	}
}
