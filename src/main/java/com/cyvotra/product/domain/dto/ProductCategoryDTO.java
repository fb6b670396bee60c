package com.cyvotra.product.domain.dto;

import java.math.BigDecimal;

import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * One row of a batch edit of product categories: the id and the properties edited in the list,
 * copied by name onto a ProductCategory (ProductCategoryService.updateBatch). Properties left
 * null keep their stored value, except those init() defaults (bondPrice).
 */
public class ProductCategoryDTO {

	private Integer id;
	private String cateName;// 分类名称
	private String nameAlias;// 分类别名
	private Integer sortNum;// 排序
	private Boolean show;// 是否显示
	private Boolean virtual;// 虚拟分类
	private BigDecimal bondPrice;// 保证金
	private Double commissionRate;// 佣金比例

	@NotNull
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Length(max = 150)
	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	@Length(max = 150)
	public String getNameAlias() {
		return nameAlias;
	}

	public void setNameAlias(String nameAlias) {
		this.nameAlias = nameAlias;
	}

	@Digits(integer = 11, fraction = 0)
	public Integer getSortNum() {
		return sortNum;
	}

	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}

	public Boolean getShow() {
		return show;
	}

	public void setShow(Boolean show) {
		this.show = show;
	}

	public Boolean getVirtual() {
		return virtual;
	}

	public void setVirtual(Boolean virtual) {
		this.virtual = virtual;
	}

	@Digits(integer = 10, fraction = 2)
	public BigDecimal getBondPrice() {
		return bondPrice;
	}

	public void setBondPrice(BigDecimal bondPrice) {
		this.bondPrice = bondPrice;
	}

	@Digits(integer = 10, fraction = 2)
	public Double getCommissionRate() {
		return commissionRate;
	}

	public void setCommissionRate(Double commissionRate) {
		this.commissionRate = commissionRate;
	}
}
