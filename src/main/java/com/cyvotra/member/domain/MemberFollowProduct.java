/*
 * Records that a member follows a product, as a JPA entity mapped to jc_member_follow_product.
 * Only the member id, the product id and the pin flag are required; the category and store ids are
 * optional. Rows carry plain ids with no mapped associations, so any join to products or stores is
 * done by the queries that read them.
 */
package com.cyvotra.member.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 会员关注商品. The table and column names are fixed by the native query in
 * MemberFollowProductDao.pageMemberFollowProduct.
 */
@Entity
@Table(name = "jc_member_follow_product")
public class MemberFollowProduct extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 会员id */
	private Integer memberId;
	/** 商品id */
	private Integer productId;
	/** 商品分类id (copied from the product when followed) */
	private Integer productCategoryId;
	/** 店铺id */
	private Integer storeId;
	/** 是否置顶 */
	private Boolean isTop;

	/**
	 * Ids are reserved ten at a time from the jc_member_follow_product row of the generator table,
	 * so gaps between ids are normal.
	 */
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_member_follow_product", pkColumnValue = "jc_member_follow_product", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_member_follow_product")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Required, together with productId; neither column is declared unique here.
	 */
	@Column(name = "member_id", nullable = false)
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	@Column(name = "product_id", nullable = false)
	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	@Column(name = "product_category_id")
	public Integer getProductCategoryId() {
		return productCategoryId;
	}

	public void setProductCategoryId(Integer productCategoryId) {
		this.productCategoryId = productCategoryId;
	}

	/**
	 * Optional, so a follow can be stored without the product's store id.
	 */
	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	/**
	 * Pinned follows come first in pageMemberFollowProduct.
	 */
	@Column(name = "is_top", nullable = false)
	public Boolean getIsTop() {
		return isTop;
	}

	public void setIsTop(Boolean isTop) {
		this.isTop = isTop;
	}
}
