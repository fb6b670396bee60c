/*
 * Carries one product category's settings, its linked product type, resource space, navigation
 * entry and store list, and orders categories by sortNum so a sorted list shows them ascending.
 * Fields are filled and read only through plain getters and setters. compareTo is the only logic,
 * and it reads sortNum and id.
 */
package com.cyvotra.product.domain.vo;

import com.cyvotra.product.domain.ProductCategoryNavi;
import com.cyvotra.product.domain.ProductType;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.store.domain.Store;

import java.math.BigDecimal;
import java.util.List;

public class SortProductCategoryVO implements Comparable<SortProductCategoryVO> {
	/**
	 * Used by compareTo only as the tie-breaker when two categories have the same sortNum.
	 */
	private Integer id;
    private String cateName;
    private String nameAlias;
    private BigDecimal bondPrice;
    private Double commissionRate;
    private Boolean show;
    private Boolean virtual;// 虚拟分类
    private String cateTitle;
    private String cateKewords;
    /**
     * Primary sort key for compareTo, so every instance being sorted needs a value here.
     */
    private Integer sortNum;
    private String templatePath;
    private String cateDescription;
    private Integer parentId;
    /**
     * The id fields beside productType and resourcesSpace are stored apart from those objects.
     * Setting one does not update the other, so callers keep them in step.
     */
    private Integer productTypeId;
    private Integer resourcesSpaceId;
    private ProductType productType;
    private ResourcesSpaceData resourcesSpace;
    private ProductCategoryNavi categoryNavi;
    /**
     * The setter keeps the caller's list reference, so later changes to that list show through
     * getStores.
     */
    private List<Store> stores;
    
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getCateName() {
		return cateName;
	}
	public void setCateName(String cateName) {
		this.cateName = cateName;
	}
	public String getNameAlias() {
		return nameAlias;
	}
	public void setNameAlias(String nameAlias) {
		this.nameAlias = nameAlias;
	}
	public BigDecimal getBondPrice() {
		return bondPrice;
	}
	public void setBondPrice(BigDecimal bondPrice) {
		this.bondPrice = bondPrice;
	}
	public Double getCommissionRate() {
		return commissionRate;
	}
	public void setCommissionRate(Double commissionRate) {
		this.commissionRate = commissionRate;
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
	public String getCateTitle() {
		return cateTitle;
	}
	public void setCateTitle(String cateTitle) {
		this.cateTitle = cateTitle;
	}
	public String getCateKewords() {
		return cateKewords;
	}
	public void setCateKewords(String cateKewords) {
		this.cateKewords = cateKewords;
	}
	public Integer getSortNum() {
		return sortNum;
	}
	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}
	public String getTemplatePath() {
		return templatePath;
	}
	public void setTemplatePath(String templatePath) {
		this.templatePath = templatePath;
	}
	public String getCateDescription() {
		return cateDescription;
	}
	public void setCateDescription(String cateDescription) {
		this.cateDescription = cateDescription;
	}
	public Integer getProductTypeId() {
		return productTypeId;
	}
	public void setProductTypeId(Integer productTypeId) {
		this.productTypeId = productTypeId;
	}
	public Integer getParentId() {
		return parentId;
	}
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}
	public Integer getResourcesSpaceId() {
		return resourcesSpaceId;
	}
	public void setResourcesSpaceId(Integer resourcesSpaceId) {
		this.resourcesSpaceId = resourcesSpaceId;
	}
	public ProductType getProductType() {
		return productType;
	}
	public void setProductType(ProductType productType) {
		this.productType = productType;
	}
	public ResourcesSpaceData getResourcesSpace() {
		return resourcesSpace;
	}
	public void setResourcesSpace(ResourcesSpaceData resourcesSpace) {
		this.resourcesSpace = resourcesSpace;
	}
	public ProductCategoryNavi getCategoryNavi() {
		return categoryNavi;
	}
	public void setCategoryNavi(ProductCategoryNavi categoryNavi) {
		this.categoryNavi = categoryNavi;
	}
	public List<Store> getStores() {
		return stores;
	}
	public void setStores(List<Store> stores) {
		this.stores = stores;
	}
	@Override
	public int compareTo(SortProductCategoryVO o) {
		// 排序：递增
		Integer from = this.getSortNum();
		Integer to = o.getSortNum();
		// Sorts ascending by sortNum. 3 vs 5 gives a negative result and 5 vs 3 a positive one.
		// Equal sortNums are ordered by id when both ids are set, and otherwise compare as equal.
		// Both sortNums must be non-null, or unboxing throws NullPointerException.
		int result = from.compareTo(to);
		// When the sortNums differ, the id is not consulted. When they tie and either id is null,
		// 0 is returned, so a TreeSet or TreeMap would treat the two as the same entry and keep
		// only one.
		if (result != 0 || this.getId() == null || o.getId() == null) {
			return result;
		}
		// Tie-break example: both sortNums are 2, this id is 7 and the other id is 4, so the
		// result is positive and the category with id 4 sorts first.
		return this.getId().compareTo(o.getId());

	}
}
