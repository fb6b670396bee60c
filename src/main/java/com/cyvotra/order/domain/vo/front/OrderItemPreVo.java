/*
 * Holds one line of the checkout preview: the quantity, the SKU and product ids, the unit price,
 * the loaded ProductSku and Product objects, the line subtotal, the freight and the Promote the
 * line takes part in. It only stores what callers set. No method computes or checks anything, so
 * amount and freight stay null until they are set, and nothing keeps amount in step with salePrice
 * times productCount.
 */
package com.cyvotra.order.domain.vo.front;

import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductSku;
import com.cyvotra.promote.domain.Promote;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单结算页面订单项VO
 * 
 */
public class OrderItemPreVo implements Serializable{

	/**
	 * Fixed serialization id; changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 4514099513813441683L;
	// 商品数量
	private Integer productCount;
	// 订单商品skuId
	private Integer productSkuId;
	// 商品ID
	private Integer productId;
	
	// 订单商品SKU单价
	private BigDecimal salePrice;
	
	// skuVO
	private ProductSku productSku;
	// productVO
	private Product product;
	// 订单商品项小计
	private BigDecimal amount;
	// 运费
	private BigDecimal freight;
	// 参与促销活动
	private Promote promote;
	
	/**
	 * Leaves every field null, so readers of this object must handle missing values.
	 */
	public OrderItemPreVo() {
		super();
	}
	public Integer getProductCount() {
		return productCount;
	}
	public Integer getProductSkuId() {
		return productSkuId;
	}
	public Integer getProductId() {
		return productId;
	}
	public ProductSku getProductSku() {
		return productSku;
	}
	public Product getProduct() {
		return product;
	}
	public BigDecimal getAmount() {
		return amount;
	}
	public BigDecimal getFreight() {
		return freight;
	}
	public Promote getPromote() {
		return promote;
	}
	public void setProductCount(Integer productCount) {
		this.productCount = productCount;
	}
	public void setProductSkuId(Integer productSkuId) {
		this.productSkuId = productSkuId;
	}
	public void setProductId(Integer productId) {
		this.productId = productId;
	}
	public void setProductSku(ProductSku productSku) {
		this.productSku = productSku;
	}
	public void setProduct(Product product) {
		this.product = product;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}
	public void setFreight(BigDecimal freight) {
		this.freight = freight;
	}
	public void setPromote(Promote promote) {
		this.promote = promote;
	}
	public BigDecimal getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(BigDecimal salePrice) {
		this.salePrice = salePrice;
	}
}
