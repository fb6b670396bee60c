package com.cyvotra.member.domain.dto;

import java.io.Serializable;

/**
 * A product category of a member's follows or tracks, built by the JPQL constructor expressions
 * in MemberFollowProductDao and MemberMyTracksDao.
 */
public class MemberFollowProductDto implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 分类id */
	private Integer id;
	/** 分类名称 */
	private String cateName;
	/** 该分类下关注的商品数量 */
	private Long productCategoryCount;

	public MemberFollowProductDto(Integer id, String cateName, Long productCategoryCount) {
		this.id = id;
		this.cateName = cateName;
		this.productCategoryCount = productCategoryCount;
	}

	/**
	 * Without a count (the tracks categories).
	 */
	public MemberFollowProductDto(Integer id, String cateName) {
		this.id = id;
		this.cateName = cateName;
	}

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

	public Long getProductCategoryCount() {
		return productCategoryCount;
	}

	public void setProductCategoryCount(Long productCategoryCount) {
		this.productCategoryCount = productCategoryCount;
	}
}
