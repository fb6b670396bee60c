/*
 * Records a product a member has viewed, as a JPA entity mapped to jc_member_my_tracks. The member
 * and product ids are required columns, and the category id is optional. A lazy many-to-one over
 * product_id gives read access to the viewed Product, while productId alone decides what is
 * written.
 */
package com.cyvotra.member.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.product.domain.Product;

import java.io.Serializable;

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

/**
 * 会员浏览足迹: one row per member and viewed product.
 */
@Entity
@Table(name = "jc_member_my_tracks")
public class MemberMyTracks extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 会员id */
	private Integer memberId;
	/** 商品id */
	private Integer productId;
	/** 商品分类id (copied from the product when saved) */
	private Integer productCategoryId;
	/** 浏览的商品 */
	private Product product;

	/**
	 * Ids are reserved ten at a time from the jc_member_my_tracks row of the generator table, so
	 * they may skip numbers.
	 */
	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_member_my_tracks", pkColumnValue = "jc_member_my_tracks", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_member_my_tracks")
	@Override
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "member_id", nullable = false)
	public Integer getMemberId() {
		return memberId;
	}

	public void setMemberId(Integer memberId) {
		this.memberId = memberId;
	}

	/**
	 * Required; neither this column nor memberId is declared unique here.
	 */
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
	 * Read-only: productId writes product_id.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_id", insertable = false, updatable = false)
	public Product getProduct() {
		return product;
	}

	/**
	 * Fills only the in-memory reference; a product set here whose id differs from productId is
	 * not persisted.
	 */
	public void setProduct(Product product) {
		this.product = product;
	}
}
