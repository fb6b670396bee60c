/*
 * Maps one row of jc_promote_sign_product: a product a store has entered into a promote under a
 * sign record, with its review status and any reject reason. The mapping annotations sit on the
 * getters, so JPA reads and writes state through these accessors rather than through the fields.
 * Each foreign key is held twice, once as a writable Integer column and once as a lazy read-only
 * @ManyToOne on the same column. Saves therefore take the ids, while the object fields only load
 * what those ids point to.
 */
package com.cyvotra.promote.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.common.base.domain.IBaseStore;
import com.cyvotra.product.domain.Product;
import com.cyvotra.store.domain.Store;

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
 * 报名商品 POJO类: one product a store signs up for a platform promote, reviewed one by one.
 */
@Entity
@Table(name = "jc_promote_sign_product")
public class PromoteSignProduct extends AbstractDomain<Integer> implements IBaseStore, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Values for status.
	 */
	// 待审核
	public static final Short STATUS_CHECKING = 0;
	// 审核通过
	public static final Short STATUS_CHECKED = 1;
	// 审核拒绝
	public static final Short STATUS_REJECT = 2;

	private Integer id;
	// 商品id
	private Integer productId;
	// 活动id
	private Integer promoteId;
	// 报名记录id
	private Integer signId;
	// 店铺id
	private Integer storeId;
	// 审核状态
	private Short status;
	// 拒绝原因
	private String rejectReason;

	private Product product;
	private Promote promote;
	private PromoteSign sign;
	private Store store;

	/**
	 * Ids come from the jc_promote_sign_product row of a generator table, and allocationSize 10
	 * makes the provider reserve ten ids per table read, so any ids left unused in an abandoned
	 * block become gaps.
	 */
	@Override
	@Id
	@Column(unique = true, nullable = false)
	@TableGenerator(name = "jc_promote_sign_product", pkColumnValue = "jc_promote_sign_product", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_promote_sign_product")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * product_id is written only through this field because getProduct maps the same column
	 * read-only, so setting a Product alone saves no link.
	 */
	@Column(name = "product_id", nullable = false)
	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	@Column(name = "promote_id", nullable = false)
	public Integer getPromoteId() {
		return promoteId;
	}

	public void setPromoteId(Integer promoteId) {
		this.promoteId = promoteId;
	}

	@Column(name = "sign_id", nullable = false)
	public Integer getSignId() {
		return signId;
	}

	public void setSignId(Integer signId) {
		this.signId = signId;
	}

	/**
	 * Implements the IBaseStore getter, so code typed to that interface reads this row's store id
	 * here.
	 */
	@Override
	@Column(name = "store_id", nullable = false)
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	/**
	 * Holds STATUS_CHECKING (0), STATUS_CHECKED (1) or STATUS_REJECT (2), and the setter accepts
	 * any Short.
	 */
	@Column(name = "status", nullable = false)
	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	@Column(name = "reject_reason", length = 255)
	public String getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(String rejectReason) {
		this.rejectReason = rejectReason;
	}

	/**
	 * Loaded lazily on first access; because insertable and updatable are false, a different
	 * Product set here is ignored on save.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_id", insertable = false, updatable = false)
	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "promote_id", insertable = false, updatable = false)
	public Promote getPromote() {
		return promote;
	}

	public void setPromote(Promote promote) {
		this.promote = promote;
	}

	/**
	 * Read-only: sign_id is written through signId. PromoteSign.products is mapped by this field.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "sign_id", insertable = false, updatable = false)
	public PromoteSign getSign() {
		return sign;
	}

	public void setSign(PromoteSign sign) {
		this.sign = sign;
	}

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}
}
