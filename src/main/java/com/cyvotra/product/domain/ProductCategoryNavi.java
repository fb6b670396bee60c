package com.cyvotra.product.domain;

import com.cyvotra.common.base.domain.AbstractDomain;
import com.cyvotra.resource.domain.ResourcesSpaceData;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.MapsId;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.constraints.Digits;

import org.hibernate.annotations.NotFound;
import org.hibernate.annotations.NotFoundAction;
import org.hibernate.validator.constraints.Length;

/**
 * 商品分类导航表
 */
@Entity
@Table(name = "jc_product_category_navi")
public class ProductCategoryNavi extends AbstractDomain<Integer> implements Serializable {

	/**
	 * 序列化id
	 */
	private static final long serialVersionUID = 1L;

	/**  id */
	private Integer id;
	/**  父类id拼接字符串 */
	private String topCateIds;
	/**  子类id拼接字符串  */
	private String subCateIds;
	/**  品牌id拼接字符串 */
	private String brandIds;
	/**  分类首页广告id  */
	private Integer resourceDataOneId;
	/**  分类首页广告id */
	private Integer resourceDataTwoId;
	/********************* 关联关系 ***********************/
	/** 商品分类 */
	private ProductCategory category;
	/**1 渲染数据 */
	private ResourcesSpaceData resourceDataOne;
	/**2 渲染数据 */
	private ResourcesSpaceData resourceDataTwo;

	/**
	 * 获取  id.
	 * @return id id
	 */  	
	@Id
	@Override
	public Integer getId() {
		// The id is never generated here. @MapsId copies it from the category, so a navigation's
		// id always equals its category's id.
		return this.id;
	}

	/**
	 * 设置  id.
	 * @param id id
	 */	
	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 获取商品分类
	 */
	@MapsId
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "id")
	public ProductCategory getCategory() {
		// The id column is both the primary key and the foreign key. A navigation persisted
		// without a category has no id to use.
		return category;
	}

	/**
	 * 设置商品分类
	 * @param category
	 */
	public void setCategory(ProductCategory category) {
		this.category = category;
	}

	/**
	 * 获取  父类id拼接字符串.
	 * @return topCateIds 父类id拼接字符串
	 */  	
	@Length(max = 150)
	@Column(name = "top_cate_ids", nullable = true, length = 150)
	public String getTopCateIds() {
		// Each joined id string is limited to 150 characters, which caps how many ids fit.
		return this.topCateIds;
	}

	/**
	 * 设置  父类id拼接字符串.
	 * @param topCateIds 父类id拼接字符串
	 */	
	public void setTopCateIds(String topCateIds) {
		this.topCateIds = topCateIds;
	}

	/**
	 * 获取  子类id拼接字符串.
	 * @return subCateIds 子类id拼接字符串
	 */  	
	@Length(max = 150)
	@Column(name = "sub_cate_ids", nullable = true, length = 150)
	public String getSubCateIds() {
		return this.subCateIds;
	}

	/**
	 * 设置  子类id拼接字符串.
	 * @param subCateIds 子类id拼接字符串
	 */	
	public void setSubCateIds(String subCateIds) {
		this.subCateIds = subCateIds;
	}

	/**
	 * 获取  品牌id拼接字符串.
	 * @return brandIds 品牌id拼接字符串
	 */  	
	@Length(max = 150)
	@Column(name = "brand_ids", nullable = true, length = 150)
	public String getBrandIds() {
		return this.brandIds;
	}

	/**
	 * 设置  品牌id拼接字符串.
	 * @param brandIds 品牌id拼接字符串
	 */	
	public void setBrandIds(String brandIds) {
		this.brandIds = brandIds;
	}

	/**
	 * 获取  分类首页广告id .
	 * @return resourceDataOneId 分类首页广告id
	 */  	
	@Digits(integer=11,fraction=0)
	@Column(name = "one_img_id")
	public Integer getResourceDataOneId() {
		// Only this field writes one_img_id. resourceDataOne maps the same column read-only.
		return this.resourceDataOneId;
	}

	/**
	 * 设置  分类首页广告id .
	 * @param resourceDataOneId 分类首页广告id
	 */	
	public void setResourceDataOneId(Integer resourceDataOneId) {
		this.resourceDataOneId = resourceDataOneId;
	}

	/**
	 * 获取  分类首页广告id .
	 * @return resourceDataTwoId 分类首页广告id
	 */  	
	@Digits(integer=11,fraction=0)
	@Column(name = "two_img_id")
	public Integer getResourceDataTwoId() {
		return this.resourceDataTwoId;
	}

	/**
	 * 设置  分类首页广告id .
	 * @param resourceDataTwoId 分类首页广告id
	 */	
	public void setResourceDataTwoId(Integer resourceDataTwoId) {
		this.resourceDataTwoId = resourceDataTwoId;
	}

	/**
	 * 获取 渲染数据对象
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "one_img_id", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	public ResourcesSpaceData getResourceDataOne() {
		// An id with no matching resource row gives null here instead of throwing.
		return resourceDataOne;
	}

	/**
	 * 设置渲染数据
	 * @param resourceDataOne
	 */
	public void setResourceDataOne(ResourcesSpaceData resourceDataOne) {
		this.resourceDataOne = resourceDataOne;
	}

	/**
	 * 获取 渲染数据对象
	 */
	@OneToOne(fetch = FetchType.LAZY)
	@JoinColumn(name = "two_img_id", insertable = false, updatable = false)
	@NotFound(action = NotFoundAction.IGNORE)
	public ResourcesSpaceData getResourceDataTwo() {
		return resourceDataTwo;
	}

	/**
	 * 设置渲染数据
	 * @param resourceDataTwo
	 */
	public void setResourceDataTwo(ResourcesSpaceData resourceDataTwo) {
		this.resourceDataTwo = resourceDataTwo;
	}
}
