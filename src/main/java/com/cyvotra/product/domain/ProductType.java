/*
 * Maps the jc_product_type table as a JPA entity: a named type with a custom flag and a free-text
 * group-name field. It links many-to-many to Brand through a join table and one-to-many to its
 * ProductTypeAttr rows. The attribute list is the inverse side, mapped by ProductTypeAttr.type, so
 * adding to or removing from it writes nothing. It is filtered to rows whose deleted_flag is 0 and
 * sorted by sortNum ascending. Both collections load lazily, so they must be read while the
 * persistence session is still open.
 */
package com.cyvotra.product.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.OrderBy;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.Where;
import org.hibernate.validator.constraints.Length;

/**
 * 商品类型: groups the attributes (ProductTypeAttr) and brands a product category offers.
 */
@Entity
@Table(name = "jc_product_type")
public class ProductType extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 编号 */
	private Integer id;
	/** 类型名称 */
	private String name;
	/** 是否自定义 */
	private Boolean custom;
	/** 属性分组名称, one per line */
	private String groupName;
	/** 关联品牌 */
	private List<Brand> brandList;
	/** 类型属性 */
	private List<ProductTypeAttr> typeAttrList;

	/**
	 * Ids come from the jc_product_type row of a generator table; with allocationSize 10 each
	 * table read reserves ten ids, so stored ids can skip numbers.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_product_type", pkColumnValue = "jc_product_type", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_product_type")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Bean Validation rejects a blank or over-long name before the insert, and the 150-character
	 * limit matches the column length.
	 */
	@NotBlank
	@Length(max = 150)
	@Column(name = "type_name", nullable = false, length = 150)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * A null custom fails validation, and nullable = false also makes the schema reject it.
	 */
	@NotNull
	@Column(name = "is_custom", nullable = false)
	public Boolean getCustom() {
		return custom;
	}

	public void setCustom(Boolean custom) {
		this.custom = custom;
	}

	@Length(max = 255)
	@Column(name = "group_name", length = 255)
	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * This side owns the jc_tr_product_type_brand link rows (also read as TrProductTypeBrand), so
	 * replacing the list rewrites them.
	 */
	@ManyToMany(fetch = FetchType.LAZY)
	@JoinTable(name = "jc_tr_product_type_brand", joinColumns = @JoinColumn(name = "product_type_id"),
			inverseJoinColumns = @JoinColumn(name = "brand_id"))
	public List<Brand> getBrandList() {
		return brandList;
	}

	public void setBrandList(List<Brand> brandList) {
		this.brandList = brandList;
	}

	@OneToMany(mappedBy = "type", fetch = FetchType.LAZY)
	@Where(clause = " deleted_flag=0 ")
	@OrderBy("sortNum asc")
	public List<ProductTypeAttr> getTypeAttrList() {
		return typeAttrList;
	}

	public void setTypeAttrList(List<ProductTypeAttr> typeAttrList) {
		this.typeAttrList = typeAttrList;
	}
}
