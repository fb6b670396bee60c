/*
 * Gathers what a storefront product view needs around one Product: text, extension and statistics
 * records, image and video resource lists, SKU data, optional pairings, seller contact services,
 * available promotions and display flags. It only holds data: five constructors fill different
 * subsets of fields and leave the rest null, and no field is derived from another. Code reading it
 * must check for null on any field that its construction path did not set.
 */
package com.cyvotra.product.domain.vo.front;

import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.ProductExt;
import com.cyvotra.product.domain.ProductResource;
import com.cyvotra.product.domain.ProductSku;
import com.cyvotra.product.domain.ProductSkuAttr;
import com.cyvotra.product.domain.ProductStatistic;
import com.cyvotra.product.domain.ProductTxt;
import com.cyvotra.promote.domain.Promote;
import com.cyvotra.system.domain.SysConsumerService;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * @description 前端商品数据封装
 */
public class ProductFrontVO implements Serializable{	
	private static final long serialVersionUID = -4843350788462057500L;
	
	private Product product;
	private ProductExt ext;
	private ProductTxt txt;
	private ProductStatistic proStatistic;
	/**
	 * resources is filled only by the seven-argument constructor, while imgResources and
	 * videoResources are filled by the thirteen-argument one; the fields are independent, so
	 * readers must use the ones their path set.
	 */
	private List<ProductResource> resources;//商品图片资源
	private List<ProductResource> imgResources;//商品图片资源
	private List<ProductResource> videoResources;//商品视频资源
	/**
	 * Loosely typed SKU attribute data; this class imposes no key set or value types on the maps.
	 */
	private List<Map<String, Object>> skuAttrs;
	private List<ProductSku> skus;
	private List<ProductCombonVO> combons;
	private List<SysConsumerService> proConsumerServices;//商品卖家联系方式
	private List<Promote> promotes;//可用促销
	private List<ProductSkuAttr> proSkuAttrList;//商品属性
	/**
	 * proStatus and hasSkuAttr are boxed and set only by the thirteen-argument constructor or
	 * their setters, so they are otherwise null, and unboxing hasSkuAttr in a condition then
	 * throws NullPointerException.
	 */
	private Integer proStatus;
	private Boolean hasSkuAttr;
	private String showImageUrl;
	private Integer showImageId;
	
	public ProductFrontVO(){
		super();
	}
	
	public ProductFrontVO(Product product){
		// Product-only form; every other field stays null.
		this.product = product;
	}
	
	public ProductFrontVO(Product product,List<SysConsumerService> proConsumerServices,List<ProductSkuAttr> proSkuAttrList){
		// Fills only product, the contact services and proSkuAttrList.
		this.product = product;
		this.proConsumerServices = proConsumerServices;
		this.proSkuAttrList = proSkuAttrList;
	}
	
	public ProductFrontVO(Product product,String showImageUrl,Integer showImageId){
		// The display image is given both as URL and id; nothing here checks that the two refer to
		// the same image.
		this.product = product;
		this.showImageUrl = showImageUrl;
		this.showImageId = showImageId;
	}
	
	public ProductFrontVO(Product product,ProductTxt txt,List<ProductResource> resources,
			List<Map<String, Object>> skuAttrs,List<ProductSku> skus,List<ProductCombonVO> combons,ProductStatistic proStatistic){
		// Uses the single resources list rather than the split image and video lists, and sets no
		// status, flags, services, promotions or ext.
		this.product = product;
		this.txt = txt;
		this.resources = resources;
		this.skuAttrs = skuAttrs;
		this.skus = skus;
		this.combons = combons;
		this.proStatistic = proStatistic;
	}
	
	public ProductFrontVO(Product product,ProductTxt txt,
			List<ProductResource> imageResources,List<ProductResource> videoResources,
			List<Map<String, Object>> skuAttrs,List<ProductSku> skus,
			List<ProductCombonVO> combons,Integer proStatus,Boolean hasSkuAttr,
			List<SysConsumerService> proConsumerServices,ProductStatistic proStatistic,
			List<Promote> promotes,ProductExt ext){
		// Fullest form: the imageResources argument goes to imgResources, while resources,
		// proSkuAttrList, showImageUrl and showImageId stay null.
		this.product = product;
		this.txt = txt;
		this.imgResources = imageResources;
		this.videoResources = videoResources;
		this.skuAttrs = skuAttrs;
		this.skus = skus;
		this.combons = combons;
		this.proStatus = proStatus;
		this.hasSkuAttr = hasSkuAttr;
		this.proConsumerServices = proConsumerServices;
		this.proStatistic = proStatistic;
		this.promotes = promotes;
		this.ext = ext;
	}

	public Product getProduct() {
		return product;
	}

	/**
	 * This setter and those for txt, imgResources, videoResources, skuAttrs, skus and combons
	 * return this so calls chain, e.g. new ProductFrontVO().setProduct(p).setTxt(t); all other
	 * setters return void, so a chain must end with one of them.
	 */
	public ProductFrontVO setProduct(Product product) {
		this.product = product;
		return this;
	}

	public ProductTxt getTxt() {
		return txt;
	}

	public ProductFrontVO setTxt(ProductTxt txt) {
		this.txt = txt;
		return this;
	}

	public List<ProductResource> getImgResources() {
		return imgResources;
	}

	public ProductFrontVO setImgResources(List<ProductResource> imgResources) {
		this.imgResources = imgResources;
		return this;
	}

	public List<ProductResource> getVideoResources() {
		return videoResources;
	}

	public ProductFrontVO setVideoResources(List<ProductResource> videoResources) {
		this.videoResources = videoResources;
		return this;
	}

	public List<Map<String, Object>> getSkuAttrs() {
		return skuAttrs;
	}

	public ProductFrontVO setSkuAttrs(List<Map<String, Object>> skuAttrs) {
		this.skuAttrs = skuAttrs;
		return this;
	}

	public List<ProductSku> getSkus() {
		return skus;
	}

	public ProductFrontVO setSkus(List<ProductSku> skus) {
		this.skus = skus;
		return this;
	}

	public List<ProductCombonVO> getCombons() {
		return combons;
	}

	public ProductFrontVO setCombons(List<ProductCombonVO> combons) {
		this.combons = combons;
		return this;
	}

	public ProductStatistic getProStatistic() {
		return proStatistic;
	}

	public void setProStatistic(ProductStatistic proStatistic) {
		this.proStatistic = proStatistic;
	}

	public Integer getProStatus() {
		return proStatus;
	}

	public void setProStatus(Integer proStatus) {
		this.proStatus = proStatus;
	}

	public Integer getShowImageId() {
		return showImageId;
	}

	public void setShowImageId(Integer showImageId) {
		this.showImageId = showImageId;
	}

	public String getShowImageUrl() {
		return showImageUrl;
	}

	public void setShowImageUrl(String showImageUrl) {
		this.showImageUrl = showImageUrl;
	}

	public Boolean getHasSkuAttr() {
		return hasSkuAttr;
	}

	public void setHasSkuAttr(Boolean hasSkuAttr) {
		this.hasSkuAttr = hasSkuAttr;
	}

	public List<ProductResource> getResources() {
		return resources;
	}

	public void setResources(List<ProductResource> resources) {
		this.resources = resources;
	}

	public List<SysConsumerService> getProConsumerServices() {
		return proConsumerServices;
	}

	public void setProConsumerServices(List<SysConsumerService> proConsumerServices) {
		this.proConsumerServices = proConsumerServices;
	}

	public List<Promote> getPromotes() {
		return promotes;
	}

	public void setPromotes(List<Promote> promotes) {
		this.promotes = promotes;
	}

	public List<ProductSkuAttr> getProSkuAttrList() {
		return proSkuAttrList;
	}

	/**
	 * proSkuAttrList is set only by the three-argument constructor or this setter and is kept
	 * apart from the skuAttrs maps.
	 */
	public void setProSkuAttrList(List<ProductSkuAttr> proSkuAttrList) {
		this.proSkuAttrList = proSkuAttrList;
	}

	public ProductExt getExt() {
		return ext;
	}

	/**
	 * ext is filled only by the thirteen-argument constructor or this setter.
	 */
	public void setExt(ProductExt ext) {
		this.ext = ext;
	}
}
