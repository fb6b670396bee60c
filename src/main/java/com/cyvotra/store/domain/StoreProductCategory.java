/*
 * Maps a store's own product categories to jc_store_product_category and ties each row to one
 * store through storeId, the getter that IBaseStore requires. The tree links themselves are
 * inherited, so this class adds only the category's display, SEO and ordering fields. getIsChild
 * is worked out from the inherited child list on each call and is never stored.
 */
package com.cyvotra.store.domain;

import com.cyvotra.common.base.domain.AbstractTreeDomain;
import com.cyvotra.common.base.domain.IBaseStore;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.TableGenerator;
import javax.persistence.Transient;

/**
 * 店铺商品分类: a store's own category tree (nested set; parent, childs, lft and rgt come from
 * AbstractTreeDomain). Product.storeProductCategory points at it.
 */
@Entity
@Table(name = "jc_store_product_category")
public class StoreProductCategory extends AbstractTreeDomain<StoreProductCategory, Integer>
		implements IBaseStore, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled by the table generator on persist and null until then.
	 */
	private Integer id;
	/** 分类名称 */
	private String cateName;
	/** 分类标题 */
	private String title;
	/** 关键字 */
	private String keywords;
	/** 分类描述 */
	private String description;
	/** 是否显示 */
	private Boolean isShow;
	/** 是否置顶(店铺导航) */
	private Boolean isTop;
	/** 排序 */
	private Integer sortNum;
	/** 所属店铺id */
	private Integer storeId;

	/**
	 * Ids come from a generator table row keyed "jc_store_product_category"; allocationSize 10
	 * makes the provider reserve ten ids per trip to that table, so ids can skip values when a
	 * reserved block is not used up.
	 */
	@Override
	@Id
	@TableGenerator(name = "jc_store_product_category", pkColumnValue = "jc_store_product_category", initialValue = 0, allocationSize = 10)
	@GeneratedValue(strategy = GenerationType.TABLE, generator = "jc_store_product_category")
	public Integer getId() {
		return id;
	}

	@Override
	public void setId(Integer id) {
		this.id = id;
	}

	@Column(name = "cate_name", length = 150)
	public String getCateName() {
		return cateName;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	@Column(name = "title", length = 150)
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Column(name = "keywords", length = 500)
	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	@Column(name = "description", length = 500)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Boolean wrapper: a row with a NULL is_show reads back as null, so unboxing it directly
	 * throws.
	 */
	@Column(name = "is_show")
	public Boolean getIsShow() {
		return isShow;
	}

	public void setIsShow(Boolean isShow) {
		this.isShow = isShow;
	}

	@Column(name = "is_top")
	public Boolean getIsTop() {
		return isTop;
	}

	public void setIsTop(Boolean isTop) {
		this.isTop = isTop;
	}

	/**
	 * Overrides a getter declared by a supertype, so the value set here is the one the inherited
	 * code reads.
	 */
	@Override
	@Column(name = "sort_num")
	public Integer getSortNum() {
		return sortNum;
	}

	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}

	/**
	 * Implements the store-ownership getter required by a supertype; this column is the only link
	 * to the owning store in this entity.
	 */
	@Override
	@Column(name = "store_id")
	public Integer getStoreId() {
		return storeId;
	}

	public void setStoreId(Integer storeId) {
		this.storeId = storeId;
	}

	/**
	 * True when the category has no (undeleted) children, that is, when it is a leaf.
	 */
	@Transient
	public Boolean getIsChild() {
		// getChilds() is read twice, and a null list and an empty list both give true, so a new
		// category whose child list was never set counts as a leaf.
		return getChilds() == null || getChilds().isEmpty();
	}
}
