/*
 * Stores one failed search-index operation per row. luceneOp records which of the three operations
 * failed. The product association writes product_id. The operation codes are boxed Short
 * constants, the same type as the mapped column.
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

/**
 * 商品索引错误: a search-index operation that failed for a product, retried by ProductLuceneJob
 * and removed once it succeeds.
 */
@Entity
@Table(name = "jc_product_lucene_error")
public class ProductLuceneError extends AbstractDomain<Integer> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 索引操作: 创建 (Short, so that getLuceneOp().equals(OP_CREATE) matches) */
	public static final Short OP_CREATE = 1;
	/** 索引操作: 更新 */
	public static final Short OP_UPDATE = 2;
	/** 索引操作: 删除 */
	public static final Short OP_DELETE = 3;

	/** 编号 */
	private Integer id;
	/** 索引操作: OP_* */
	private Short luceneOp;
	/** 商品 */
	private Product product;

	/**
	 * Ids come from the jc_product_lucene_error row of a table generator, reserved ten at a time.
	 */
	@Override
	@Id
	@Column(name = "id", nullable = false, length = 11)
	@TableGenerator(name = "jc_product_lucene_error", pkColumnValue = "jc_product_lucene_error", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_product_lucene_error")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * NOT NULL in the database, so an error row without an operation fails on insert.
	 */
	@Column(name = "lucene_op", nullable = false, length = 6)
	public Short getLuceneOp() {
		return luceneOp;
	}

	public void setLuceneOp(Short luceneOp) {
		this.luceneOp = luceneOp;
	}

	/**
	 * Writable, unlike a read-only mirror: setting the product is the only way product_id gets a
	 * value here. It loads lazily.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_id")
	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}
}
