package com.cyvotra.statistics.domain.dto;

/**
 * 店铺流量查询结果: filled by Querydsl bean projections (Projections.bean), which match the
 * aliases to the properties below. userCount is a Long because count() yields a Long.
 */
public class StatisticsStoreFluxDto {

	/** 店铺ID */
	private Integer storeId;

	/** 商品ID */
	private Integer productId;

	/** 会员ID */
	private Integer memberId;

	/** 会员ID (projections that alias the member id as "member") */
	private Integer member;

	/** 数量 */
	private Long userCount;

	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	public Integer getMember() {
		return member;
	}

	public void setMember(Integer member) {
		this.member = member;
	}

	public Long getUserCount() {
		return userCount;
	}

	public void setUserCount(Long userCount) {
		this.userCount = userCount;
	}

}
