/*
 * Bundles a product with its loaded parts (core model, text, extension data, type, SKUs,
 * attributes, resources and consumer services) into one serializable object. Every setter returns
 * the same instance, so a caller can build it in one chained expression such as new
 * ProductBackVO().setProduct(p).setTxt(t).setSkus(list). Getters return the stored references
 * unchanged.
 */
package com.cyvotra.product.domain.vo.back;

import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductAttr;
import com.cyvotra.product.domain.ProductExt;
import com.cyvotra.product.domain.ProductResource;
import com.cyvotra.product.domain.ProductSku;
import com.cyvotra.product.domain.ProductSkuAttr;
import com.cyvotra.product.domain.ProductTxt;
import com.cyvotra.product.domain.ProductType;
import com.cyvotra.product.domain.dto.ProductCoreModel;
import com.cyvotra.system.domain.SysConsumerService;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 组装商品核心信息、描述信息、商品类型、扩展类型数据、商品多媒体资源
 */
public class ProductBackVO implements Serializable {
	/**
	 * Fixed so Java serialization does not derive the version from the class shape; changing it
	 * makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 6671236541820371378L;
	private Product product;
	/**
	 * Held independently of product, and nothing here keeps the two consistent.
	 */
	private ProductCoreModel coreModel;
	private ProductTxt txt;
	private ProductExt ext;
	private ProductType productType;
	private List<ProductSku> skus;
	/**
	 * Keys and value types are chosen by whoever fills the map, so readers must know them and cast
	 * each value.
	 */
	private Map<String, Object> proTypeAttrs;
	private List<ProductSkuAttr> skuTypeAttrs;
	private List<ProductAttr> proAttrs;
	private List<ProductResource> resources;
	/**
	 * Serializing this object also serializes every non-null field, so each referenced element
	 * type must itself be serializable or writing fails with NotSerializableException.
	 */
	private List<SysConsumerService> proConsumerServices;
	
	
	public Product getProduct() {
		return product;
	}
	/**
	 * Stores the reference and returns this; the same pattern holds for every setter below.
	 */
	public ProductBackVO setProduct(Product product) {
		this.product = product;
		return this;
	}
	public List<ProductResource> getResources() {
		return resources;
	}
	public ProductBackVO setResources(List<ProductResource> resources) {
		this.resources = resources;
		return this;
	}
	public ProductTxt getTxt() {
		return txt;
	}
	public ProductBackVO setTxt(ProductTxt txt) {
		this.txt = txt;
		return this;
	}
	public ProductExt getExt() {
		return ext;
	}
	public ProductBackVO setExt(ProductExt ext) {
		this.ext = ext;
		return this;
	}
	public List<ProductSku> getSkus() {
		return skus;
	}
	public ProductBackVO setSkus(List<ProductSku> skus) {
		this.skus = skus;
		return this;
	}
	public ProductCoreModel getCoreModel() {
		return coreModel;
	}
	public ProductBackVO setCoreModel(ProductCoreModel coreModel) {
		this.coreModel = coreModel;
		return this;
	}
	public List<ProductSkuAttr> getSkuTypeAttrs() {
		return skuTypeAttrs;
	}
	public ProductBackVO setSkuTypeAttrs(List<ProductSkuAttr> skuTypeAttrs) {
		this.skuTypeAttrs = skuTypeAttrs;
		return this;
	}
	public Map<String, Object> getProTypeAttrs() {
		return proTypeAttrs;
	}
	public ProductBackVO setProTypeAttrs(Map<String, Object> proTypeAttrs) {
		this.proTypeAttrs = proTypeAttrs;
		return this;
	}
	public List<ProductAttr> getProAttrs() {
		return proAttrs;
	}
	public ProductBackVO setProAttrs(List<ProductAttr> proAttrs) {
		this.proAttrs = proAttrs;
		return this;
	}
	public List<SysConsumerService> getProConsumerServices() {
		return proConsumerServices;
	}
	public ProductBackVO setProConsumerServices(
			List<SysConsumerService> proConsumerServices) {
		this.proConsumerServices = proConsumerServices;
		return this;
	}
	public ProductType getProductType() {
		return productType;
	}
	public ProductBackVO setProductType(ProductType productType) {
		this.productType = productType;
		return this;
	}
}
