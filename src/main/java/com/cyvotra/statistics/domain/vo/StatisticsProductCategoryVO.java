/*
 * Carries one category's name and product count for a pie chart slice. Java generates no
 * no-argument constructor here because a two-argument one is declared, so every instance starts
 * from new StatisticsProductCategoryVO(name, count).
 */
package com.cyvotra.statistics.domain.vo;

import java.io.Serializable;

/**
 * 平台类型占比饼图数据: a category name with its product count.
 */
public class StatisticsProductCategoryVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 类型名称 */
	private String cateName;

	/** 商品数量 */
	private Integer productCount;

	public StatisticsProductCategoryVO(String cateName, Integer productCount) {
		this.cateName = cateName;
		this.productCount = productCount;
	}

	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public Integer getProductCount() {
		return productCount;
	}

	public void setProductCount(Integer productCount) {
		this.productCount = productCount;
	}

}
