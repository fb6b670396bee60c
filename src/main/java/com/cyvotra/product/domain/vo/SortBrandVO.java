package com.cyvotra.product.domain.vo;

import com.cyvotra.resource.domain.ResourcesSpaceData;

/**
 * Brand row ordered by sortNum through compareTo, for the sorted brand sets of the category
 * navigation. Filled by copying a Brand's properties.
 */
public class SortBrandVO implements Comparable<SortBrandVO> {
	private Integer id;
	private String name;
	private Integer logo;
	private Integer sortNum;
	private ResourcesSpaceData resourcesSpaceData;

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getLogo() {
		return logo;
	}
	public void setLogo(Integer logo) {
		this.logo = logo;
	}
	public Integer getSortNum() {
		return sortNum;
	}
	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}
	public ResourcesSpaceData getResourcesSpaceData() {
		return resourcesSpaceData;
	}
	public void setResourcesSpaceData(ResourcesSpaceData resourcesSpaceData) {
		this.resourcesSpaceData = resourcesSpaceData;
	}
	@Override
	public int compareTo(SortBrandVO o) {
		// 排序：递增. As in SortProductCategoryVO, equal sortNums are ordered by id, so brands with
		// the same sortNum all stay in a sorted set. A null sortNum sorts last.
		Integer from = this.getSortNum() == null ? Integer.MAX_VALUE : this.getSortNum();
		Integer to = o.getSortNum() == null ? Integer.MAX_VALUE : o.getSortNum();
		int result = from.compareTo(to);
		if (result != 0 || this.getId() == null || o.getId() == null) {
			return result;
		}
		return this.getId().compareTo(o.getId());
	}
}
