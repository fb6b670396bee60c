/*
 * JPA entity for jc_product_combon linking one product to another under a numeric combination
 * type. Foreign keys are written through the productId and combineProId fields, while the product
 * and combineProduct associations map the same columns read-only and load lazily for navigation.
 */
package com.cyvotra.product.domain;

import com.cyvotra.common.base.domain.AbstractDomain;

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
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

/**
 * 商品组合表
 *
 */
@Entity
@Table(name = "jc_product_combon")
public class ProductCombon extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;
	/** 赠品 */
	public static final int GIFT = 1;
	/** 配件 */
	public static final int PARTS = 2;
	/** 推荐 */
	public static final int RECOMMEND = 3;

	private Integer id;
	/** 商品组合类型 1-赠品,2-配件,3-推荐  */
    private Integer combonType;
    /** 商品ID */
    private Integer productId;
    /** 组合关联商品id  */
    private Integer combineProId;

	/**
	 * 商品
	 */
	private Product product;
	/**
	 * 组合关联商品
	 */
	private Product combineProduct;

	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_product_combon", pkColumnValue = "jc_product_combon" ,initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE,generator = "jc_product_combon")
	public Integer getId() {
		return id;
	}
	
	@Override
	public void setId(Integer id) {
		this.id = id;
	}

    /**
     * 获取商品组合类型
	 *
     * @return 商品组合类型
     */
    @NotNull
    @Digits(integer=6,fraction=0)
    @Column(name = "combon_type", nullable = false, length = 6)
	public Integer getCombonType() {
		// Expected to hold GIFT, PARTS or RECOMMEND, but only @NotNull and the six-digit @Digits
		// bound are checked, so any other integer such as 7 is accepted.
		return combonType;
	}

	/**
	 *  设置商品组合类型
	 */
	public void setCombonType(Integer combonType) {
		this.combonType = combonType;
	}

	/**
	 * 获取商品
	 */
	@ManyToOne(fetch= FetchType.LAZY)
	@JoinColumn(name="product_id", insertable = false, updatable = false)
	public Product getProduct() {
		// Read-only view of product_id: setProduct changes no column, so a combination built with
		// setProduct alone and a null productId fails the @NotNull check on productId.
		return product;
	}

	/**
	 * 设置商品
	 *
	 */
	public void setProduct(Product product) {
		this.product = product;
	}

	/**
	 * 获取组合关联商品
	 */
	@ManyToOne(fetch= FetchType.LAZY)
	@JoinColumn(name="combon_product_id", insertable = false, updatable = false)
	public Product getCombineProduct() {
		// Mapped on combon_product_id, the same column as combineProId, again with insert and
		// update disabled.
		return combineProduct;
	}

	/**
	 * 设置组合关联商品
	 *
	 */
	public void setCombineProduct(Product combineProduct) {
		this.combineProduct = combineProduct;
	}

	/**
	 * 获取商品id
	 */
	@NotNull
    @Digits(integer=11,fraction=0)
	@Column(name="product_id",nullable = false)
	public Integer getProductId() {
		return productId;
	}

	/**
	 *  设置商品id
	 * @param productId
	 */
	public void setProductId(Integer productId) {
		// Sets only the id field; an already loaded product association keeps pointing at the old
		// product until the entity is reloaded.
		this.productId = productId;
	}

	/**
	 *  获取组合商品id
	 */
	@NotNull
    @Digits(integer=11,fraction=0)
	@Column(name="combon_product_id",nullable = false)
	public Integer getCombineProId() {
		return combineProId;
	}

	/**
	 *  设置组合商品id
	 */
	public void setCombineProId(Integer combineProId) {
		this.combineProId = combineProId;
	}

}
