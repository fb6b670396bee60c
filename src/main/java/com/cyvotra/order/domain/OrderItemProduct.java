/*
 * Maps one row of jc_order_item_product, which keeps product data copied onto an order item so the
 * item still shows it after the product changes. JPA uses property access here because @Id sits on
 * a getter, so mapping annotations must go on getters, not on fields. The productId and
 * productSkuId columns are written only through their Integer fields. The product and productSku
 * associations read those same columns but never write them. The orderItem and coverImage
 * associations do write their own join columns. Every association is declared lazy.
 */
package com.cyvotra.order.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductSku;
import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.TableGenerator;

/**
 * 订单项商品快照: the product's name, summary, sale attributes and cover image as they were when
 * the order item was created.
 */
@Entity
@Table(name = "jc_order_item_product")
public class OrderItemProduct extends AbstractDomain<Integer> implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer id;
	// 商品id
	private Integer productId;
	// 商品skuId
	private Integer productSkuId;
	// 商品名称
	private String productName;
	// 商品摘要
	private String briefIntroduction;
	// sku销售属性(JSON)
	private String skuAttr;

	private OrderItem orderItem;
	private Product product;
	private ProductSku productSku;
	private ResourcesSpaceData coverImage;

	/**
	 * Ids come from a table generator row keyed jc_order_item_product. With allocationSize 10, one
	 * trip to the generator table reserves a block of ten ids, so stored ids can have gaps when a
	 * block is not used up.
	 */
	@Override
	@Id
	@Column(unique = true, nullable = false)
	@TableGenerator(name = "jc_order_item_product", pkColumnValue = "jc_order_item_product", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_order_item_product")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * This column is the writable copy of product_id. The product association below shares it
	 * read-only.
	 */
	@Column(name = "product_id")
	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	@Column(name = "product_sku_id")
	public Integer getProductSkuId() {
		return productSkuId;
	}

	public void setProductSkuId(Integer productSkuId) {
		this.productSkuId = productSkuId;
	}

	@Column(name = "product_name", length = 150)
	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	@Column(name = "brief_introduction", length = 500)
	public String getBriefIntroduction() {
		return briefIntroduction;
	}

	public void setBriefIntroduction(String briefIntroduction) {
		this.briefIntroduction = briefIntroduction;
	}

	@Column(name = "sku_attr", length = 2000)
	public String getSkuAttr() {
		return skuAttr;
	}

	public void setSkuAttr(String skuAttr) {
		this.skuAttr = skuAttr;
	}

	/**
	 * This side holds the order_item_id column; OrderItem.productInfo is mapped by it.
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "order_item_id")
	public OrderItem getOrderItem() {
		return orderItem;
	}

	public void setOrderItem(OrderItem orderItem) {
		this.orderItem = orderItem;
	}

	/**
	 * The association is read-only because it reuses product_id. To point the snapshot at another
	 * product, call setProductId; setProduct alone changes only the object in memory, not the
	 * stored column.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_id", insertable = false, updatable = false)
	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	/**
	 * Same rule as product: product_sku_id is written only through setProductSkuId, and this
	 * association just reads it.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "product_sku_id", insertable = false, updatable = false)
	public ProductSku getProductSku() {
		return productSku;
	}

	public void setProductSku(ProductSku productSku) {
		this.productSku = productSku;
	}

	/**
	 * 封面图; this association writes the cover_image_id column.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "cover_image_id")
	public ResourcesSpaceData getCoverImage() {
		return coverImage;
	}

	public void setCoverImage(ResourcesSpaceData coverImage) {
		this.coverImage = coverImage;
	}
}
