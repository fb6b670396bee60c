/*
 * JPA entity for the jc_product_category_statistics table: each row carries a sale category id and
 * three optional Float scores for product description, delivery and service. Mapping annotations
 * sit on the getters, so JPA uses property access and reads and writes state only through these
 * getter and setter pairs.
 */
package com.cyvotra.product.domain;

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
 * 商品分类统计表
 *
 */
@Entity
@Table(name = "jc_product_category_statistics")
public class ProductCategoryStatistics extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Integer id;
	/**  销售分类ID */
    private Integer saleCateId;
    /**  商品描述评分 */
	private Float  productScore;
    /**  商品寄送评分 */
	private Float  consignmentScore;
    /**  服务态度评分 */
	private Float  serviceScore;

	/**
	 * Ids come from a generator table row keyed by pkColumnValue; allocationSize 10 reserves ten
	 * ids per generator read, and reserved ids that go unused leave gaps in the id sequence.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_product_category_statistics", pkColumnValue = "jc_product_category_statistics" ,initialValue = 1, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE,generator = "jc_product_category_statistics")
	public Integer getId() {
		return id;
	}
	
	@Override
	public void setId(Integer id) {
		this.id = id;
	}

    /**
     * 获取销售分类ID
	 *
     * @return 销售分类ID
     */
    @Column(name = "sale_cate_id", nullable = false, length = 11)
	public Integer getSaleCateId() {
		// Marked non-null only in the column mapping; no bean-validation constraint is attached to
		// this id.
		return saleCateId;
	}

	/**
	 *  设置销售分类ID
	 */
	public void setSaleCateId(Integer saleCateId) {
		this.saleCateId = saleCateId;
	}

	/**
	 *  获取商品描述评分
	 */
	@Column(name="product_score",nullable = true, length = 11)
	public Float getProductScore() {
		// Nullable like the other two scores; unboxing a null Float into a float throws
		// NullPointerException, so callers must check before arithmetic.
		return productScore;
	}

	/**
	 * 设置商品描述评分
	 *
	 */
	public void setProductScore(Float productScore) {
		this.productScore = productScore;
	}

	/**
	 * 获取商品寄送评分
	 */
	@Column(name="consignment_score",nullable = true, length = 11)
	public Float getConsignmentScore() {
		return consignmentScore;
	}

	/**
	 * 设置商品寄送评分
	 *
	 */
	public void setConsignmentScore(Float consignmentScore) {
		this.consignmentScore = consignmentScore;
	}

	/**
	 * 获取服务态度评分
	 */
	@Column(name="service_score",nullable = true, length = 11)
	public Float getServiceScore() {
		return serviceScore;
	}

	/**
	 * 设置服务态度评分
	 *
	 */
	public void setServiceScore(Float serviceScore) {
		this.serviceScore = serviceScore;
	}


}
