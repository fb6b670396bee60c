package com.cyvotra.member.domain;

import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductSku;
import com.cyvotra.store.domain.Store;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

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
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

/**
 * 购物车项: one product or product sku in a member's cart. Lines are deleted physically, so this
 * entity has no audit or deleted columns. Each association is read-only; its id property writes
 * the column.
 */
@Entity
@Table(name = "jc_shop_cart_item")
public class ShopCartItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	/** 购物车id */
	private Integer shopCartId;
	/** 商品id */
	private Integer productId;
	/** 商品sku id (null for a product without skus) */
	private Integer productSkuId;
	/** 店铺id (copied from the product) */
	private Integer storeId;
	/** 数量 */
	private Integer productCount;
	/** 加入购物车时的价格 */
	private BigDecimal oldPrice;
	/** 加入时间 */
	private Date addTime;
	/** 当前售价 (filled when the cart is loaded, not stored) */
	private BigDecimal salePrice;
	/** 购物车 */
	private ShopCart cart;
	/** 商品 */
	private Product product;
	/** 商品sku */
	private ProductSku productSku;
	/** 店铺 */
	private Store store;

	@Id
	@Column(name = "id", unique = true, nullable = false)
	@TableGenerator(name = "jc_shop_cart_item", pkColumnValue = "jc_shop_cart_item", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_shop_cart_item")
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "shop_cart_id", nullable = false)
	public Integer getShopCartId() {
		return shopCartId;
	}

	public void setShopCartId(Integer shopCartId) {
		this.shopCartId = shopCartId;
	}

	@Column(name = "product_id", nullable = false)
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

	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	@Column(name = "product_count", nullable = false)
	public Integer getProductCount() {
		return productCount;
	}

	public void setProductCount(Integer productCount) {
		this.productCount = productCount;
	}

	@Column(name = "old_price", precision = 10, scale = 2)
	public BigDecimal getOldPrice() {
		return oldPrice;
	}

	public void setOldPrice(BigDecimal oldPrice) {
		this.oldPrice = oldPrice;
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "add_time")
	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	@Transient
	public BigDecimal getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(BigDecimal salePrice) {
		this.salePrice = salePrice;
	}

	/**
	 * Read-only: shopCartId writes shop_cart_id. ShopCart.items is mapped by this property.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "shop_cart_id", insertable = false, updatable = false)
	public ShopCart getCart() {
		return cart;
	}

	public void setCart(ShopCart cart) {
		this.cart = cart;
	}

	/**
	 * Read-only: productId writes product_id.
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
	 * Read-only: productSkuId writes product_sku_id.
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
	 * Read-only: storeId writes store_id.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "store_id", insertable = false, updatable = false)
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}
}
