/*
 * Bundles everything a product publish form sends: the product itself, its core prices and stock,
 * video and detail images, description text, extension data, SKU type attributes, SKUs and extra
 * attributes. Annotations on the getters require the product, text, extension and core model to be
 * present and cascade validation into them. They also require at least one detail image and
 * cascade into each SKU and extra attribute. Four setters return this so calls can be chained,
 * while the rest return void.
 */
package com.cyvotra.product.domain.dto;

import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductAttr;
import com.cyvotra.product.domain.ProductExt;
import com.cyvotra.product.domain.ProductResource;
import com.cyvotra.product.domain.ProductTxt;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/**
 * 发布时，用于保存与页面交换数据
 */
public class ProductDTO {

	private Product product;// 发布商品
	private ProductCoreModel coreModel;// 核心model
	private List<ProductResource> videoResources;// 商品视频集
	private List<ProductResource> imageResources;// 详情图片集
	private ProductTxt txt;// 商品详细描述数据
	private ProductExt ext;// 商品品牌、供应商、Url前缀、关键字
	private List<ProductTypeAttrSimpleDTO> skuTypeAttrs;// 商品sku类型属性集
	private List<ProductSkuDTO> skus;// 商品sku
	private List<ProductAttr> proTypeAttrs;// 商品扩展属性数据

	@NotNull
	@Valid
	public Product getProduct() {
		return product;
	}

	/**
	 * Returns this so a call such as setProduct(p).setTxt(t).setSkus(list) can be chained; setExt,
	 * setCoreModel and the resource setters cannot be part of such a chain.
	 */
	public ProductDTO setProduct(Product product) {
		this.product = product;
		return this;
	}

	public List<ProductResource> getVideoResources() {
		return videoResources;
	}

	public void setVideoResources(List<ProductResource> videoResources) {
		this.videoResources = videoResources;
	}

	@NotEmpty
	public List<ProductResource> getImageResources() {
		return imageResources;
	}

	public void setImageResources(List<ProductResource> imageResources) {
		this.imageResources = imageResources;
	}

	@NotNull
	@Valid
	public ProductTxt getTxt() {
		return txt;
	}

	public ProductDTO setTxt(ProductTxt txt) {
		this.txt = txt;
		return this;
	}

	@NotNull
	@Valid
	public ProductExt getExt() {
		return ext;
	}

	public void setExt(ProductExt ext) {
		this.ext = ext;
	}

	public List<ProductTypeAttrSimpleDTO> getSkuTypeAttrs() {
		return skuTypeAttrs;
	}

	public ProductDTO setSkuTypeAttrs(
			List<ProductTypeAttrSimpleDTO> skuTypeAttrs) {
		this.skuTypeAttrs = skuTypeAttrs;
		return this;
	}

	@Valid
	public List<ProductSkuDTO> getSkus() {
		return skus;
	}

	public ProductDTO setSkus(List<ProductSkuDTO> skus) {
		this.skus = skus;
		return this;
	}

	@Valid
	public List<ProductAttr> getProTypeAttrs() {
		return proTypeAttrs;
	}

	public void setProTypeAttrs(List<ProductAttr> proTypeAttrs) {
		this.proTypeAttrs = proTypeAttrs;
	}

	@NotNull
	@Valid
	public ProductCoreModel getCoreModel() {
		return coreModel;
	}

	public void setCoreModel(ProductCoreModel coreModel) {
		this.coreModel = coreModel;
	}
}
